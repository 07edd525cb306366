package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's UMShareAPI (com.umeng.socialize, which no registry here
 * serves). Sign-in through WeChat, QQ or Weibo is not rebuilt: getPlatformInfo calls onStart, then
 * answers on the main thread with the account that the Java system property
 * "umeng.auth.account" names, written "openid[,screen name[,icon url]]" (the screen name defaults
 * to the openid); with the property unset or empty the listener gets onError.
 */
public class UMShareAPI {
    public static final String ACCOUNT_PROPERTY = "umeng.auth.account";
    private static final int ACTION_GET_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String account = System.getProperty(ACCOUNT_PROPERTY);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(account)) {
                listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("no account: " + ACCOUNT_PROPERTY + " is not set"));
                return;
            }
            String[] parts = account.split(",", 3);
            Map<String, String> data = new HashMap<>();
            data.put("openid", parts[0]);
            data.put("screen_name", parts.length > 1 ? parts[1] : parts[0]);
            if (parts.length > 2) {
                data.put("iconurl", parts[2]);
            }
            listener.onComplete(platform, ACTION_GET_INFO, data);
        });
    }

    /** No platform app answers here, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
