/*
 * Methods that page JavaScript can call on a bridge object; on API 17 and up only methods with
 * @JavascriptInterface are exposed.
 */
package com.lanvedex.client.zhilin.module.card.bridge;

import android.webkit.JavascriptInterface;

public interface JsBridge {
    @JavascriptInterface
    String getPrivate();

    @JavascriptInterface
    void startFunction();
}
