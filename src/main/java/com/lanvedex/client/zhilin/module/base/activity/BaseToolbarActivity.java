/*
 * Places a toolbar from BaseToobarDelegate at the top of root_layout and puts any content view
 * below it. The toolbar becomes the support action bar with the default title and up button turned
 * off. setTitle and the back image therefore go through the delegate, and the back image finishes
 * the activity.
 */
package com.lanvedex.client.zhilin.module.base.activity;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvedex.client.zhilin.module.base.view.BaseToobarDelegate;

/**
 * 最最基本的Toolbar
 * 顶部导航栏
 */
public class BaseToolbarActivity extends BaseStatusBarActivity {

    protected BaseToobarDelegate toolbarDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    private void initToolbar(){

        setupToolbar();

    }

    private void setupToolbar(){

        toolbarDelegate = new BaseToobarDelegate();

        // Inflated with no parent. It is added to rootLayout by hand once its views are bound.
        toolbarDelegate.inflate(getLayoutInflater(), null);

        toolbarDelegate.bindViews();

        // If there is no toolbar, the action bar setup, the back listener and the addition to
        // rootLayout are all skipped.
        if (toolbarDelegate.getToolbar() != null) {

            setSupportActionBar(toolbarDelegate.getToolbar());

            if (getSupportActionBar() != null) {

                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);

            }

            toolbarDelegate.setImageBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Added during onCreate, before any subclass content. It spans the full width and
            // takes its own height.
            rootLayout.addView(toolbarDelegate.getToolbar(),RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        }

    }

    @Override
    public void setContentView(View view) {

        if(rootLayout == null || view == null) return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The BELOW rule uses the toolbar's id to keep the content from overlapping it.
        // setContentView(int) from BaseNormalActivity inflates the layout and then lands here.
        params.addRule(RelativeLayout.BELOW, toolbarDelegate.getToolbar().getId());

        rootLayout.addView(view, params);

        unbinder = ButterKnife.bind(this, view);
    }


    @Override
    public void setTitle(CharSequence title) {

        // Sent to the delegate's title view because the action bar title is hidden.
        toolbarDelegate.setTitleText(title);

    }

    @Override
    public void setTitle(@StringRes int titleId) {

        toolbarDelegate.setTitleRes(titleId);

    }

    /**
     * 设置背景图片
     * @param resId R.drawable
     * */
    public void setToolbarBackgroundResource(@DrawableRes int resId) {
        toolbarDelegate.setTitleImageRes(resId);
    }

    /**
     * Colours the toolbar and the status bar above it.
     */
    protected void setToolbarColor(@ColorInt int color) {
        toolbarDelegate.getToolbar().setBackgroundColor(color);
        // setStatusBarColor also paints the root that shows behind the transparent status bar, and
        // it picks the icon colour from the colour's luminance.
        setStatusBarColor(color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(toolbarDelegate != null) toolbarDelegate = null;

    }
}
