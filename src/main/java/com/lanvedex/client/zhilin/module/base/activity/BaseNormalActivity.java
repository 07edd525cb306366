/*
 * Portrait-locked base for ordinary screens. It installs activity_base, keeps a reference to its
 * root_layout, and sends every setContentView into that root with a ButterKnife binding. The
 * status bar, toolbar and web bases all build on this root.
 */
package com.lanvedex.client.zhilin.module.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvedex.client.zhilin.R;

public class BaseNormalActivity extends BaseActivity {

    RelativeLayout rootLayout;
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        // super.setContentView reaches the framework directly. This class's override needs
        // rootLayout, which is only found on the next line.
        super.setContentView(R.layout.activity_base);
        initRootLayout();
    }

    private void initRootLayout() {

        rootLayout = findViewById(R.id.root_layout);

    }

    protected void addToRoot(View view) {
        // Keeps the view's own layout params, unlike setContentView, which forces MATCH_PARENT.
        if(rootLayout == null || view == null) return;
        rootLayout.addView(view);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {

        if(rootLayout == null || view == null) return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        rootLayout.addView(view, params);

        // The unbinder is package-visible so that subclasses that replace setContentView can store
        // their binding here, where onDestroy releases it.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder != null) unbinder.unbind();
    }

}
