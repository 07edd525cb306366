/*
 * Holds a user's profile as plain strings and can be serialized, cloned and written out as JSON.
 * Several getters clean their field in place, changing what toJsonString later writes. updateSelf
 * merges another profile into this one, field by field, and skips fields that are empty in the
 * incoming profile.
 */
package com.lanvedex.client.zhilin.model.vo;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class UserInfo implements Serializable, Cloneable {

    private String uid;// 用户ID
    private String uname;// 用户名/昵称
    private String introduce;//个人简介
    private String head_path;// 头像路径
    private String uphone;// 电话号码
    private String email;// 邮箱地址
    private String wechart_name;//微信昵称
    private String qq_name;//qq昵称
    private String city;//地区
    private String uuid;//uuid

    /**
     * Object.clone makes a shallow copy; since every field is an immutable String, the copy and
     * the original share nothing that can change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * A null value, an empty value or the literal text "null" is replaced by "" in the field
     * itself, not just in the returned value. Example: uname is null, getUname() stores "", and
     * toJsonString then writes "uname":"" instead of leaving the key out, because Gson skips null
     * fields.
     */
    public String getUname() {
        if (TextUtils.isEmpty(uname)  || uname.equals("null"))
            uname = "";
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getIntroduce() {
        if (TextUtils.isEmpty(introduce) || introduce.equals("null")) {
            introduce = "";
        }
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Unlike getUname, this returns the raw value, which may be null.
     */
    public String getHeadPath() {
        return head_path;
    }

    public void setHeadPath(String head_path) {
        this.head_path = head_path;
    }

    public String getUphone() {
        if (TextUtils.isEmpty(uphone) || uphone.equals("null"))
            uphone = "";
        return uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public String getEmail() {
        if (TextUtils.isEmpty(email) || email.equals("null"))
            email = "";
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechartName() {
        return wechart_name;
    }

    public void setWechartName(String weChartName) {
        this.wechart_name = weChartName;
    }

    public String getQQName() {
        return qq_name;
    }

    public void setQQName(String qqName) {
        this.qq_name = qqName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Copies each field from info only when it is non-empty there, so null or "" never wipes a
     * current value. A literal "null" string is not empty, so it does overwrite. Example:
     * info.city is "" and info.email is "a@b", so city stays and email changes. A null info
     * throws. Returns this.
     */
    public UserInfo updateSelf(UserInfo info) {
        if (!TextUtils.isEmpty(info.uid))
            uid = info.uid;
        if (!TextUtils.isEmpty(info.uname))
            uname = info.uname;
        if (!TextUtils.isEmpty(info.introduce))
            introduce = info.introduce;
        if (!TextUtils.isEmpty(info.head_path))
            head_path = info.head_path;
        if (!TextUtils.isEmpty(info.uphone))
            uphone = info.uphone;
        if (!TextUtils.isEmpty(info.email))
            email = info.email;
        if (!TextUtils.isEmpty(info.wechart_name))
            wechart_name = info.wechart_name;
        if (!TextUtils.isEmpty(info.qq_name))
            qq_name = info.qq_name;
        if (!TextUtils.isEmpty(info.city))
            city = info.city;
        if (!TextUtils.isEmpty(info.uuid))
            uuid = info.uuid;
        return this;
    }

    public String toJsonString() {
        // Gson uses the field names as keys, so the JSON has "head_path", "wechart_name" and
        // "qq_name", not the getter names.
        return new Gson().toJson(this);
    }
}
