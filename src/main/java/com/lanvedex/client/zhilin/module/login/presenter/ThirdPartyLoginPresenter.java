/*
 * Bridges a login screen and the UMShareAPI authorization flow. login records the chosen Type and
 * asks the SDK for that platform's user info, handing it authListener. The SDK then calls that
 * listener: it shows the loading dialog on start, and on each ending path it tells
 * authResultListener the outcome before dismissing the dialog. The success path pairs the fields
 * read from the SDK's result map with the value of the Type stored by the most recent login call.
 */
package com.lanvedex.client.zhilin.module.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.lanvedex.client.zhilin.api.login.LoginApi;
import com.lanvedex.client.zhilin.module.common.result.OnActivityResultListener;
import com.lanvedex.client.zhilin.module.common.widget.LoadingDialog;
import com.lanvedex.client.zhilin.util.DialogFactory;
import com.lanvedex.client.zhilin.util.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Runs a third-party authorization through UMShareAPI and passes the open id, screen name, icon
 * URL and login type string to the registered AuthResultListener. The host must forward activity
 * results through onActivityResult so the SDK can finish the flow.
 */
public class ThirdPartyLoginPresenter implements OnActivityResultListener {


    /**
     * Held weakly so the presenter does not keep the activity alive; get() returns null once the
     * activity has been collected, and each SDK call here passes that result along unchecked.
     */
    WeakReference<Activity> activityRef;

    /**
     * One listener serves every login call; its callbacks read selectedType and authResultListener
     * at the moment they fire, not at the time login was called.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            loadingDialog.show();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Logger.error(map.toString());
            if (authResultListener != null) {
                // selectedType is whatever the latest login call stored, so a second login before
                // this fires changes the reported type.
                authResultListener.onAuthSuccess(extractOpenId(map), extractScreenName(map), extractIconUrl(map), selectedType.getValue());
            }
            loadingDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancellations both reach the listener as onAuthFailed, so it cannot tell
            // them apart, and the throwable is not passed on.
            if (authResultListener != null) {
                authResultListener.onAuthFailed();
            }
            loadingDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (authResultListener != null) {
                authResultListener.onAuthFailed();
            }
            loadingDialog.dismiss();
        }
    };

    LoginApi loginApi = new LoginApi();

    /**
     * Set by login and read by onComplete to fill the type argument; it stays null until login has
     * been called.
     */
    Type selectedType;

    /**
     * Created once in the constructor with an empty message; only authListener shows and dismisses
     * it.
     */
    LoadingDialog loadingDialog;

    /**
     * May be null; each callback checks it before use, and the dialog is dismissed either way.
     */
    AuthResultListener authResultListener;

    public ThirdPartyLoginPresenter(Activity activity) {
        loadingDialog = DialogFactory.createLoadingDialog(activity, "");
        activityRef = new WeakReference<>(activity);
    }

    public void login(Type type) {
        selectedType = type;
        // Both the SDK lookup and the call itself use the weakly held activity, and type.media
        // selects the platform.
        UMShareAPI.get(activityRef.get()).getPlatformInfo(activityRef.get(), type.media, authListener);
    }


    public AuthResultListener getAuthResultListener() {
        return authResultListener;
    }

    public void setOnAuthResultListener(AuthResultListener authResultListener) {
        this.authResultListener = authResultListener;
    }

    /**
     * Map.get returns null when the SDK's map lacks the key; the two helpers below behave the same
     * way.
     */
    private String extractOpenId(Map<String, String> map) {
        return map.get("openid");
    }

    private String extractScreenName(Map<String, String> map) {
        return map.get("screen_name");
    }

    private String extractIconUrl(Map<String, String> map) {
        return map.get("iconurl");
    }

    /**
     * value is the string handed to onAuthSuccess as its type argument, e.g. "1" for QQ.
     */
    public enum Type {
        WE_CHART(SHARE_MEDIA.WEIXIN, "0", "微信"),
        QQ(SHARE_MEDIA.QQ, "1", "QQ"),
        Sina(SHARE_MEDIA.SINA, "2", "微博"),;

        SHARE_MEDIA media;
        String value;
        String displayName;

        /**
         * media picks the SDK platform in login, value is the string sent to onAuthSuccess, and
         * name is stored as displayName.
         */
        Type(SHARE_MEDIA media, String value, String name) {
            this.media = media;
            this.value = value;
            this.displayName = name;
        }

        public String getValue() {
            return value;
        }

        /**
         * Enum constants are single shared instances, so these setters change the field for every
         * user of that constant for the rest of the process.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public SHARE_MEDIA getMedia() {
            return media;
        }

        public void setMedia(SHARE_MEDIA media) {
            this.media = media;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every request code is passed through unfiltered; the SDK decides which results belong to
        // its own flow.
        UMShareAPI.get(activityRef.get()).onActivityResult(requestCode, resultCode, data);
    }

    public interface AuthResultListener {

        /**
         * type is the value string of the Type used for the login, e.g. "0" for WE_CHART; name is
         * the screen name.
         */
        void onAuthSuccess(String openId, String name, String iconUrl, String type);


        void onAuthFailed();
    }
}
