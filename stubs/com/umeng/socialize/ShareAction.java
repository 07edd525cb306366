package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng social SDK's ShareAction (com.umeng.socialize, which no registry here
 * serves). Sharing is not rebuilt: share() calls the listener's onStart, then reports on the main
 * thread onResult, or onError when no platform or nothing to share was given.
 */
public class ShareAction {
    private String text;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        final boolean shareable = platform != null && (text != null || media != null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shareable) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, new IllegalArgumentException("no platform or nothing to share"));
            }
        });
    }
}
