/*
 * Implements every JsHandler callback by logging only the method name and ignoring all arguments,
 * so page script can call any bridge method without effect. Subclasses override the callbacks they
 * act on and call super to keep the log line.
 */
package com.lanvedex.client.zhilin.module.common.bridge;

import android.webkit.JavascriptInterface;

import com.lanvedex.client.zhilin.util.Logger;

/**
 * Default JavaScript handler that only logs each call.
 */
public class DefaultJsHandler implements JsHandler {

    @Override
    @JavascriptInterface
    public void setTitleMenuOption(String title, String menuName, String menuUrl) {
        // Methods marked JavascriptInterface are called by the WebView on a background thread, not
        // the UI thread, so these stubs touch no views.
        Logger.info("setTitleMenuOption");
    }

    @Override
    @JavascriptInterface
    public void onMenuShare(String title, String desc, String link, String imageUrl) {
        Logger.info("onMenuShare");
    }

    @Override
    @JavascriptInterface
    public void onPay(String orderNo, String amount, String payType, String extra) {
        // The order details are dropped here; WebBridge overrides this method to start a payment.
        Logger.info("onPay");
    }


    @Override
    @JavascriptInterface
    public void onPlay(String videoId, String title, String date, String url, String image, String index) {
        Logger.info("onPlay");
    }

    @Override
    @JavascriptInterface
    public void onPlayMay(String url) {
        Logger.info("onPlayMay");
    }

    @Override
    @JavascriptInterface
    public void onComment() {
        Logger.info("onComment");
    }

    @Override
    @JavascriptInterface
    public void onBack() {
        Logger.info("onBack");
    }

    @Override
    @JavascriptInterface
    public void onChat() {
        Logger.info("onChat");
    }

    @Override
    @JavascriptInterface
    public void onBrowser(String url) {
        Logger.info("onBrowser");
    }

    @Override
    @JavascriptInterface
    public void onDialog(String content, String[] buttons) {
        Logger.info("onDialog");
    }
}
