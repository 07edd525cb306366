/*
 * Holds the signed-in user's UserInfo in a lazily created singleton, backed by JSON in
 * UserInfoCache. Most getters reload from storage when no uid is held, then return a fallback such
 * as an empty string or a fixed default. Writes merge the incoming info into the held one through
 * updateSelf and persist the result, while loads merge without writing. clearUserInfo removes both
 * the stored and the in-memory copy, and redirectToLogin uses it before opening the SMS login
 * screen.
 */
package com.lanvedex.client.zhilin.storage;

import android.content.Intent;
import android.text.TextUtils;

import com.lanvedex.client.zhilin.model.cache.UserInfoCache;
import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivity;
import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.Logger;
import com.google.gson.Gson;

/**
 * 用户 单例
 */
public class UserSession {

    private static UserSession instance;

    private UserSession() { }

    public static synchronized UserSession getInstance() {
        if (null == instance) {
            instance = new UserSession();
        }
        return instance;
    }

    private UserInfo userInfo;

    /**
     * If parsing yields null, the log line throws a NullPointerException, which the catch turns
     * into false with the held info unchanged.
     */
    public boolean loadFromStorage() {
        String store = UserInfoCache.load();
        try {
            UserInfo userInfo = new Gson().fromJson(store, UserInfo.class);
            Logger.info("get userInfo:" + userInfo.toJsonString());
            return update(userInfo, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean saveFromJson(String data) {
        try {
            UserInfo userInfo = new Gson().fromJson(data, UserInfo.class);
            return update(userInfo, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean save(UserInfo userInfo) {
        return update(userInfo, true);
    }

    /**
     * Returns false only for null input, and changed decides whether the merged info is persisted.
     */
    private boolean update(UserInfo userInfo, boolean changed) {
        if (null == userInfo) {
            return false;
        }
        if (this.userInfo == null) {
            this.userInfo = userInfo;
        } else {
            // Later data is merged into the held object through updateSelf, rather than replacing
            // it.
            this.userInfo = this.userInfo.updateSelf(userInfo);
        }
        if (changed) {
            UserInfoCache.save(this.userInfo.toJsonString());
            Logger.info("set userInfo:" + this.userInfo.toJsonString());
        }
        return true;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            // This can still return null when storage holds nothing usable.
            loadFromStorage();
        }
        return userInfo;
    }

    public String getUid() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        // The stored uid is returned as is once any UserInfo is held.
        return userInfo == null ? "" : userInfo.getUid();
    }

    public String getUuid() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        return userInfo == null || TextUtils.isEmpty(userInfo.getUuid()) ? "" : userInfo.getUuid();
    }

    public String getUphone() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        return userInfo == null ? "" : userInfo.getUphone();
    }

    public String getUname() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        return userInfo == null ? "" : userInfo.getUname();
    }

    public String getWechartName() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        // The literal string "null" is treated like an empty name.
        return userInfo == null || TextUtils.isEmpty(userInfo.getWechartName()) || userInfo.getWechartName().equals("null") ? "" : userInfo.getWechartName();
    }

    public String getQQName() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        return userInfo == null || TextUtils.isEmpty(userInfo.getQQName()) || userInfo.getQQName().equals("null") ? "" : userInfo.getQQName();
    }

    public String getLoginStatus() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        // Returns "1" whenever any UserInfo is held, even one with an empty uid.
        return userInfo == null ? "0" : "1";
    }

    public String getIntroduce() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        // An empty introduction falls back to a fixed placeholder text, but no info at all gives
        // an empty string.
        return userInfo == null ? "" : (TextUtils.isEmpty(userInfo.getIntroduce()) ? "吧啦吧啦吧啦这就是一句简介" : userInfo.getIntroduce());
    }

    public String getHeadPath() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        return userInfo == null ? "" : userInfo.getHeadPath();
    }

    public String getCity() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            loadFromStorage();
        }
        // An empty city falls back to a fixed default city.
        return userInfo == null || TextUtils.isEmpty(userInfo.getCity()) ? "上海" : userInfo.getCity();
    }

    public boolean isLoggedIn() {
        // Both a non-empty uid and a non-empty phone are required; the uid alone is not enough.
        if (TextUtils.isEmpty(this.getUid())) {
            return false;
        }
        return !TextUtils.isEmpty(this.getUphone());
    }

    /**
     * 清除用户信息并跳转到短信登录页
     */
    public void redirectToLogin() {
        // Does nothing when not logged in, so a repeat call after clearing has no effect.
        if (!this.isLoggedIn()) {
            return;
        }
        // The phone is read before clearing, because clearing drops it; it is passed to the login
        // screen as the "phone" extra.
        String phone = UserSession.getInstance().getUphone();
        UserSession.getInstance().clearUserInfo();
        Intent intent = new Intent();
        intent.setClass(AppContext.getContext(), SmsLoginActivity.class);
        // NEW_TASK is required to start an activity from an application context, and CLEAR_TASK
        // removes the activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("phone", phone);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * 退出登录
     */
    public void clearUserInfo() {
        UserInfoCache.remove();
        userInfo = null;
    }
}
