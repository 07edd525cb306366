/*
 * Shows a local web page chosen by a LocalWebActivity.Type and answers the page's JavaScript calls
 * from that same type. newInstance stores the type in the fragment arguments. After the view is
 * created, loadType reads it back, and only then does initWebView enable JavaScript, register this
 * fragment as the "javatojs" bridge and load the type's URL.
 */
package com.lanvedex.client.zhilin.module.common.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.lanvedex.client.zhilin.module.base.fragment.BaseWebFragment;
import com.lanvedex.client.zhilin.module.common.activity.LocalWebActivity;
import com.lanvedex.client.zhilin.module.common.bridge.JsBridge;

/**
 * 本地Web界面
 */

public class LocalWebFragment extends BaseWebFragment implements JsBridge {

    public static final String EXTRA_TYPE_KEY = "EXTRA_TYPE";

    /**
     * TYPE 用来区分 各种协议 标识
     */
    LocalWebActivity.Type type;

    /**
     * 通过type 获取一个fragment实例
     *
     * @param type 主要用来区分 各种协议 标识
     * @return 返回一个实例
     */
    public static LocalWebFragment newInstance(LocalWebActivity.Type type) {
        LocalWebFragment fragment = new LocalWebFragment();
        Bundle bundle = new Bundle();
        // The type travels as a Serializable argument so the fragment can be re-created from its
        // arguments; a fragment built without newInstance has no arguments, and loadType then
        // fails.
        bundle.putSerializable(EXTRA_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The type must be loaded first, because initWebView reads type.getUrl().
        loadType();
        initWebView();
    }

    protected void loadType() {
        type = (LocalWebActivity.Type) getArguments().getSerializable(EXTRA_TYPE_KEY);
    }

    protected void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach getTitles, getPrivate and getDate under this name, and the first two
        // answer from the type loaded just before.
        webView.addJavascriptInterface(this, "javatojs");
        webView.loadUrl(type.getUrl());
    }

    @Override
    @JavascriptInterface
    public String getTitles() {
        return type.getTitle();
    }


    @Override
    @JavascriptInterface
    public String getPrivate() {
        return type.getContent();
    }

    @Override
    @JavascriptInterface
    public String getDate() {
        return "";
    }

}
