/*
 * Callbacks that page script can invoke on the app, covering title menus, sharing, payment,
 * comments, navigation, chat, browser links, dialogs and video playback. DefaultJsHandler
 * implements each of them as a logging stub.
 */
package com.lanvedex.client.zhilin.module.common.bridge;

import android.webkit.JavascriptInterface;

public interface JsHandler {

    @JavascriptInterface
    void setTitleMenuOption(String title, String menuName, String url);

    @JavascriptInterface
    void onMenuShare(String title, String desc, String url, String imageUrl);

    @JavascriptInterface
    void onPay(String orderNo, String amount, String payType, String desc);

    @JavascriptInterface
    void onComment();

    @JavascriptInterface
    void onBack();

    @JavascriptInterface
    void onChat();

    @JavascriptInterface
    void onBrowser(String url);

    @JavascriptInterface
    void onDialog(String content, String[] buttons);


    /**
     * Every argument, including date and index, arrives as a string.
     */
    @JavascriptInterface
    void onPlay(String videoId, String title, String date, String url, String cover, String index);

    @JavascriptInterface
    void onPlayMay(String url);
}
