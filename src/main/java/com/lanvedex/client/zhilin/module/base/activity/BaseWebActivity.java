/*
 * Base for web pages with its own toolbar. It builds the same delegate-based toolbar as
 * BaseToolbarActivity, but on the portrait normal base and without the status bar styling. Content
 * goes below the toolbar. The back key steps back through the history of webFragment's WebView
 * before it closes the activity.
 */
package com.lanvedex.client.zhilin.module.base.activity;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvedex.client.zhilin.module.base.view.BaseToobarDelegate;
import com.lanvedex.client.zhilin.module.common.fragment.WebFragment;

public class BaseWebActivity extends BaseNormalActivity {

    protected BaseToobarDelegate toolbarDelegate;

    protected WebFragment webFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebToolbar();
    }

    private void initWebToolbar() {

        setupWebToolbar();

    }

    private void setupWebToolbar() {

        // Same steps as the toolbar base: the delegate's toolbar becomes the support action bar
        // with its own title and up button off, and the back listener finishes the activity.
        toolbarDelegate = new BaseToobarDelegate();

        toolbarDelegate.inflate(getLayoutInflater(), null);

        toolbarDelegate.bindViews();

        if(toolbarDelegate.getToolbar() != null) {

            setSupportActionBar(toolbarDelegate.getToolbar());

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            toolbarDelegate.setImageBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // Added to the root before any content, so later content can be placed below it.
            rootLayout.addView(toolbarDelegate.getToolbar(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setContentView(View view) {

        if(rootLayout == null || view == null) return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The content is placed under the toolbar by its id. setContentView(int) from
        // BaseNormalActivity inflates the layout and routes here too.
        params.addRule(RelativeLayout.BELOW, toolbarDelegate.getToolbar().getId());

        rootLayout.addView(view, params);

        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setTitle(CharSequence title) {

        // Titles appear in the delegate's view because the action bar title is off.
        toolbarDelegate.setTitleText(title);

    }

    @Override
    public void setTitle(@StringRes int titleId) {

        toolbarDelegate.setTitleRes(titleId);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        //不在主线程时结束进程
        if(Looper.myLooper() != Looper.getMainLooper()){

            System.exit(0);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and only when webFragment is non-null. Other keys and
        // the null case go to the framework.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&webFragment != null) {

            WebView webView = webFragment.getWebView();

            // If the WebView has earlier pages it goes back one. If it has none, or the WebView is
            // null, the activity closes.
            if(webView != null && webView.canGoBack())

                webView.goBack();//返回上一页面

            else

                finish();//关闭页面

            // Returning true consumes the key so the framework does not handle it again.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
