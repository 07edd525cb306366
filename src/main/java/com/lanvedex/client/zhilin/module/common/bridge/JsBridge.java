/*
 * Declares three string getters that page script can call once an implementation is added to a
 * WebView.
 */
package com.lanvedex.client.zhilin.module.common.bridge;

import android.webkit.JavascriptInterface;

public interface JsBridge {
    @JavascriptInterface
    String getTitles();

    @JavascriptInterface
    String getDate();

    @JavascriptInterface
    String getPrivate();

}
