/*
 * Fragment whose whole view is a DWebView created in onCreateView and paused and resumed with the
 * fragment. getWebView returns null once the view is destroyed, and onDestroy clears all cookies
 * and the cache and then destroys the web view.
 */
package com.lanvedex.client.zhilin.module.base.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lanvedex.client.zhilin.module.common.widget.DWebView;

public class BaseWebFragment extends BaseFragment {
    protected DWebView webView;
    /**
     * True only between onCreateView and onDestroyView; it decides whether getWebView hands out
     * the web view.
     */
    private boolean viewAttached;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again on the same instance after onDestroyView, so the earlier web
        // view is destroyed before it is replaced.
        if (webView != null) {
            webView.destroy();
        }

        webView = new DWebView(getContext());
        viewAttached = true;
        return webView;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        viewAttached = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 清除Cookie
        CookieManager cookieManager = CookieManager.getInstance();

        // API 21 and up clears cookies asynchronously with a callback; older versions use the
        // synchronous call.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    onCookiesRemoved(value);
                }

                public void onCookiesRemoved(Boolean value) {
                }
            });
        } else {
            cookieManager.removeAllCookie();
        }

        // Null when onCreateView never ran; clearing the field afterwards keeps a second destroy
        // from reaching a dead web view.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    public WebView getWebView() {
        // The field still holds the web view after onDestroyView, so this flag keeps callers from
        // getting a detached view.
        return viewAttached ? webView : null;
    }
}
