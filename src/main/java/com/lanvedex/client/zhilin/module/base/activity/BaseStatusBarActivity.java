/*
 * Adds status bar styling on top of the normal base. On API 23+ it makes the status bar
 * transparent, lets root_layout pad itself below it, and switches to dark icons, so the root's
 * background shows behind the bar. The colour helpers paint rootLayout and pick the icon colour
 * from the colour's luminance.
 */
package com.lanvedex.client.zhilin.module.base.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseStatusBarActivity extends BaseNormalActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarStyle();
    }

    private void initStatusBarStyle() {
        setupStatusBar();
    }

    protected void setupStatusBar() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The steps work together. The transparent bar lets content draw underneath it, and
            // fitsSystemWindows on the root adds padding so the content sits below the bar. The
            // dark icons set here replace the choice BaseActivity made from colorPrimaryDark.
            setTransparentStatusBar();
            setContentFitsSystemWindows(true);
            setStatusBarDarkMode(true);
        }

    }

    public void setContentFitsSystemWindows(boolean fitsSystemWindows) {
        if (this.rootLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootLayout.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    protected void setTransparentStatusBar() {

        if(Build.VERSION.SDK_INT < 19) return;

        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Keeps only the light-status-bar bit from the current flags, so the icon colour
                // survives. All other flags are replaced by the layout-fullscreen pair.
                int vis = window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // API 19 and 20 have no status bar colour setting, so the translucent flag is used
            // instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setStatusBarColor(@ColorInt int color) {
        setStatusBarColorAdaptive(color, true);
    }

    protected void setStatusBarColorAdaptive(@ColorInt int color, boolean adaptive) {
        if (adaptive) {
            if (isLightColor(color)) {
                // If the colour is light but the icons cannot be made dark, the method returns
                // before setting the background, and the root keeps its old colour.
                if (!setStatusBarDarkMode(true)) {
                    return;
                }
            } else {
                setStatusBarDarkMode(false);
            }
        }
        rootLayout.setBackgroundColor(color);
    }

    protected void setRootBackgroundResource(@DrawableRes int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    protected void setRootBackground(Drawable background) {

        // Has no effect below API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootLayout.setBackground(background);
        }
    }
}
