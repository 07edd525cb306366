/*
 * Base of the activity chain. On creation it checks how bright the theme's colorPrimaryDark is and
 * chooses light or dark status-bar icons to match. It also provides helpers that change the decor
 * view's system UI flags for the navigation and status bars. Clicks pass through a shared
 * timestamp, so a tap less than 200 ms after the last accepted one is dropped.
 */
package com.lanvedex.client.zhilin.module.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanvedex.client.zhilin.R;

import indi.toaok.utils.Utils;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    protected final String className = this.getClass().getSimpleName();
    /**
     * Time in milliseconds of the last accepted click. Rejected clicks never update it.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A light colour gets dark icons. For example, white has luminance 1.0, so
        // setStatusBarDarkMode(true) is called. Subclasses can change this later in their own
        // onCreate.
        if (isLightColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))) {
            setStatusBarDarkMode(true);
        } else {
            setStatusBarDarkMode(false);
        }
    }

    private boolean isFastClick() {

        long time = System.currentTimeMillis();

        // Because rejected clicks keep the old timestamp, a burst is measured from its first tap.
        // Clicks at 1000, 1150 and 1210 ms give false, true and false.
        if ( time - lastClickTime < 200) {

            return true;

        }

        lastClickTime = time;

        return false;

    }

    @Override
    public void onClick(View view) {

        if(isFastClick())return;

    }

    /**
     * 设置导航栏可见与隐藏
     * @param visible 可见与隐藏
     */
    public void setNavigationBarVisible(boolean visible) {
        if(Build.VERSION.SDK_INT < 19) return;
        setNavigationBarVisible(getWindow(), visible);
    }

    /**
     * 设置导航栏可见与隐藏
     * @param window 窗口
     * @param visible 可见与隐藏
     */
    public void setNavigationBarVisible(@NonNull final Window window, final boolean visible) {
        // The navigation bar background is found by its resource entry name among the decor view's
        // direct children. INVISIBLE hides it but keeps its space in the layout.
        if(Build.VERSION.SDK_INT < 19) return;
        ViewGroup rootView = (ViewGroup) window.getDecorView();
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View rootChild = rootView.getChildAt(i);
            int id = rootChild.getId();
            if (id != View.NO_ID && "navigationBarBackground".equals(Utils.getContext().getResources().getResourceEntryName(id))) {
                rootChild.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // The masks set or clear only the three navigation flags and leave every other system UI
        // flag as it was.
        if (visible) {
            rootView.setSystemUiVisibility(rootView.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            rootView.setSystemUiVisibility(rootView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 修改状态栏字体为暗色模式
     * @param dark true为深色字体
     */
    public boolean setStatusBarDarkMode(boolean dark) {
        // Reads and rewrites the decor flags so that only LIGHT_STATUS_BAR changes. It returns
        // true only on API 23+ with a decor view. A false result tells callers that the icons were
        // not switched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
                return true;
            }
            return false;
        }
        return false;
    }

    protected boolean isLightColor(@ColorInt int color) {
        // calculateLuminance gives 0 for black and 1 for white, so 0.5 splits colours into dark
        // and light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

}
