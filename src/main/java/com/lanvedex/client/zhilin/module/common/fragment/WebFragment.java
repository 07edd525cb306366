/*
 * Hosts an H5 page in the base fragment's WebView, routing navigations, showing a loading dialog
 * while the page loads and telling an optional listener when it is done. newInstance puts the URL
 * in the arguments. onViewCreated then runs loadArguments, which reads the URL and builds the
 * dialog, before initWebView, which wires the JavaScript handler and both clients and loads the
 * URL. The page client, the chrome client and the public methods share webView, loadingDialog and
 * onLoadFinishListener.
 */
package com.lanvedex.client.zhilin.module.common.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvedex.client.zhilin.module.base.fragment.BaseWebFragment;
import com.lanvedex.client.zhilin.module.common.activity.WebPlayerActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebViewActivity;
import com.lanvedex.client.zhilin.module.common.bridge.JsHandler;
import com.lanvedex.client.zhilin.util.DialogFactory;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.utils.core.ToastUtils;

/**
 * 单纯的Web界面 用来展示h5界面
 */
public class WebFragment extends BaseWebFragment {


    public static final String EXTRA_URL_KEY = "EXTRA_URL";
    public static final String EXTRA_TITLE_KEY = "EXTRA_TITLE";
    Dialog loadingDialog;
    String url;

    /**
     * initWebView registers this handler as "javatojs", so set it with setJsInterface before the
     * view is created; replacing it later does not change the object the page already sees.
     */
    JsHandler jsInterface;

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Starts empty so that below Lollipop the checks are skipped and the default handling
            // applies.
            String url = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
                Logger.infoMessage(TAG, "shouldOverrideUrlLoading:" + url);
            }
            if (!TextUtils.isEmpty(url)) {
                // A page off the app's site opens in the browser, never in this view, whose pages
                // can call the pay and share bridge.
                if (!url.startsWith(ServerUrls.siteUrl())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                //新的请求标识  跳转新界面
                String newRequestFlag = "is_new";
                if (url.contains(newRequestFlag)) {
                    if (url.contains("is_player")) {
                        WebPlayerActivity.startWithUrl(getActivity(), url);
                    } else {
                        WebViewActivity.start(getActivity(), url);
                    }
                    return true;
                }
            }
            // Same-site URLs without the marker fall through to the default handling, so they load
            // in this view.
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Older callback that takes the URL as a string; it applies the same rules as the request
        // version above.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            if (!TextUtils.isEmpty(url)) {
                // A page off the app's site opens in the browser, never in this view, whose pages
                // can call the pay and share bridge.
                if (!url.startsWith(ServerUrls.siteUrl())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                //新的请求标识  跳转新界面
                String newRequestFlag = "is_new";
                if (url.contains(newRequestFlag)) {
                    if (url.contains("is_player")) {
                        WebPlayerActivity.startWithUrl(getActivity(), url);
                    } else {
                        WebViewActivity.start(getActivity(), url);
                    }
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.infoMessage(TAG, "onPageFinished：" + url);
            // Turns network image blocking off once the page has finished, so the page's images
            // can load.
            webView.getSettings().setBlockNetworkImage(false);
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Logs the fragment's own URL field, not the URL of the failing request.
            Logger.infoMessage(TAG, "onReceivedError：" + WebFragment.this.url);
            super.onReceivedError(view, request, error);
        }

    };

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming the alert lets the page script continue; the message appears as a toast
            // rather than as a dialog.
            result.confirm();
            ToastUtils.show(message);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the dialog closes and the listener, if any, receives the view. Below 100 the
            // dialog is shown again, but only while the fragment is added to its activity.
            if (newProgress == 100) {
                loadingDialog.dismiss();
                if (onLoadFinishListener != null) {
                    onLoadFinishListener.onLoadFinish(webView);
                }
            } else {
                if (isAdded()) {
                    loadingDialog.show();
                }
            }
        }
    };


    public static WebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL_KEY, url);
        // The Bundle form lets callers add keys beyond the URL; both factories set arguments the
        // same way.
        return newInstance(bundle);
    }

    public static WebFragment newInstance(Bundle bundle) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        loadArguments();
        initWebView();
    }

    protected void loadArguments() {
        // Needs the arguments from newInstance; if the URL key is missing, url is left null.
        url = getArguments().getString(EXTRA_URL_KEY);
        //设置一个加载框，等加载完成后隐藏
        loadingDialog = DialogFactory.createLoadingDialog(getContext(), "");
    }


    protected void initWebView() {
        //设置支持js
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsInterface, "javatojs");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        Logger.infoMessage(TAG, "url format 前:" + url);
        // The formatted URL replaces the field, so later reads of url, such as in onReceivedError,
        // see the formatted form.
        url = TextFormats.appendAuthParams(url);
        Logger.infoMessage(TAG, "url format 后:" + url);
        webView.loadUrl(url);
        //刷新当前界面
        refresh();
    }

    public void refresh() {
        // Calls the page's refreshView function. Before KitKat, evaluateJavascript is unavailable
        // and nothing happens.
        String custmorJs = String.format("javascript:refreshView()");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(custmorJs, value -> logReceivedValue(value));
        }
    }

    private static void logReceivedValue(String value) {
        Logger.infoMessage(TAG, "onReceiveValue：" + value);
    }


    /**
     * Both back helpers return false or do nothing while the base fragment's webView is null, so a
     * host can call them before the view exists.
     */
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    OnLoadFinishListener onLoadFinishListener;

    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

    public OnLoadFinishListener getOnLoadFinishListener() {
        return onLoadFinishListener;
    }

    /**
     * Called from the chrome client each time it reports progress 100, with this fragment's
     * webView.
     */
    public interface OnLoadFinishListener {
        void onLoadFinish(WebView view);
    }

    public JsHandler getJsInterface() {
        return jsInterface;
    }

    public void setJsInterface(JsHandler jsInterface) {
        this.jsInterface = jsInterface;
    }
}
