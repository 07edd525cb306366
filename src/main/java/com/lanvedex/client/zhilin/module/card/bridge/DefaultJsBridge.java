/*
 * JsBridge whose two methods are exposed to page JavaScript and only log their names; getPrivate
 * returns null.
 */
package com.lanvedex.client.zhilin.module.card.bridge;

import android.webkit.JavascriptInterface;

import com.lanvedex.client.zhilin.util.Logger;

public class DefaultJsBridge implements JsBridge {

    @JavascriptInterface
    @Override
    public String getPrivate() {
        Logger.info("getPrivate");
        return null;
    }

    @JavascriptInterface
    @Override
    public void startFunction() {
        Logger.info("startFunction");
    }
}
