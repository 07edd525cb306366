/*
 * Extends the logging handler so that selected page calls reach the hosting activity. Each
 * override logs through super, looks up the activity, and, if it still exists and is of the
 * required type, posts the work with runOnUiThread, because bridge calls arrive on a WebView
 * background thread. The activity is held through a WeakReference, so the bridge does not keep it
 * reachable, and calls made after it is collected do nothing.
 */
package com.lanvedex.client.zhilin.module.common.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.module.base.activity.BaseWebActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebPlayerActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebViewActivity;

import java.lang.ref.WeakReference;

/**
 * Forwards JavaScript calls to the hosting activity on the UI thread.
 */
public class WebBridge<T extends Activity> extends DefaultJsHandler {

    WeakReference<T> activityRef;

    public WebBridge(T activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    @JavascriptInterface
    public void setTitleMenuOption(String title, String menuName, String url) {
        super.setTitleMenuOption(title, menuName, url);
        // Only the title is used; menuName and url are otherwise ignored.
        final Activity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof BaseWebActivity) {
                        ((BaseWebActivity) activity).setTitle(title);
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void onPay(String orderNo, String amount, String payType, String desc) {
        super.onPay(orderNo, amount, payType, desc);
        final Activity activity = activityRef.get();
        // The instanceof check also rejects a collected activity, since get returns null then.
        if (activity instanceof WebViewActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // startPay takes payType before amount, the reverse of this method's parameter
                    // order.
                    Logger.info(orderNo);
                    ((WebViewActivity) activity).startPay(orderNo, payType, amount);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void onPlayMay(String url) {
        super.onPlayMay(url);
        final Activity activity = activityRef.get();
        if (activity instanceof WebPlayerActivity) {
            // The video URL is passed on only to a WebPlayerActivity; other hosts ignore it.
            activity.runOnUiThread(() -> sendVideoInfo(activity, url));
        }
    }

    private static void sendVideoInfo(Activity activity, String url) {
        ((WebPlayerActivity) activity).onVideoInfoReceived(url);
    }

    @Override
    @JavascriptInterface
    public void onMenuShare(String title, String desc, String url, String imageUrl) {
        super.onMenuShare(title, desc, url, imageUrl);
        final Activity activity = activityRef.get();
        // Share details reach only a WebPlayerActivity, which shows its share dialog on the UI
        // thread.
        if (activity instanceof WebPlayerActivity) {
            activity.runOnUiThread(() -> {
                sendShare(activity,title,desc,url,imageUrl);
            });
        }
    }

    private static void sendShare(Activity activity, String title, String desc, String url, String imageUrl){
        ((WebPlayerActivity) activity).showShareDialog(title, desc, url, imageUrl);
    }

}
