/*
 * Builds, but does not show, a PopupWindow whose content is a SpannerRatbar fed by the caller's
 * adapter. The window wraps its content and takes focus. Because it has a background and outside
 * touch is enabled, a tap outside closes it.
 */
package com.lanvedex.client.zhilin.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.widget.SpannerRatbar;

public class RatbarPopup {

    public static PopupWindow createRatbarPopup(Context context, RecyclerView.Adapter adapter) {
        SpannerRatbar spannerRatbar = new SpannerRatbar(context);
        spannerRatbar.setAdapter(adapter);
        PopupWindow ratbarPopupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ratbarPopupWindow.setContentView(spannerRatbar);
        ratbarPopupWindow.setFocusable(true);
        // A background drawable, here a transparent one, is what lets the popup react to touches
        // outside it and be dismissed.
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context,R.color.colorTransparent));
        ratbarPopupWindow.setBackgroundDrawable(dw);
        ratbarPopupWindow.update();
        ratbarPopupWindow.setOutsideTouchable(true);
        ratbarPopupWindow.setTouchable(true);
        return ratbarPopupWindow;
    }
}
