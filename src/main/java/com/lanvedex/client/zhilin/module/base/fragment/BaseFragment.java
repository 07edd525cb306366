/*
 * Base fragment that listens for clicks on its views and drops any click arriving under 300 ms
 * after the last accepted one.
 */
package com.lanvedex.client.zhilin.module.base.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment implements View.OnClickListener {
    protected static final String TAG = "BaseFragment";
    private long lastClickTime = 0;

    /**
     * 判断是否是按钮快速点击
     */
    private boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: a click accepted at 1000 ms; one at 1250 is dropped and leaves lastClickTime at
        // 1000, so one at 1310 is accepted.
        if (time - lastClickTime < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onClick(View v) {
        if (isDoubleClick()) {
            return;
        }

    }
}
