/*
 * Full-screen base. It hides the status bar and installs the shared activity_base layout. Content
 * set by a subclass is added into root_layout and bound with ButterKnife, and that binding is
 * released in onDestroy.
 */
package com.lanvedex.client.zhilin.module.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvedex.client.zhilin.R;

import indi.toaok.utils.core.WindowUtils;

public class BaseFullScreenActivity extends BaseActivity {

    RelativeLayout rootLayout;
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Runs before super.onCreate, so no content view exists yet.
        WindowUtils.setStatusBarVisible(this, false);

        super.onCreate(savedInstanceState);

        // Calls the framework's setContentView directly. This class's own override would return
        // early because rootLayout is still null at this point.
        super.setContentView(R.layout.activity_base);
        initViews();
    }

    private void initViews() {

        rootLayout = findViewById(R.id.root_layout);

    }

    protected void addToRoot(View view) {
        if(rootLayout == null || view == null) return;
        rootLayout.addView(view);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated with no parent, so the layout's own root params are dropped and replaced by the
        // MATCH_PARENT params below.
        setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {

        // The call is ignored until onCreate has found root_layout. Each later call adds another
        // child instead of replacing earlier content.
        if(rootLayout == null || view == null) return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        rootLayout.addView(view, params);

        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder != null) unbinder.unbind();
    }

}
