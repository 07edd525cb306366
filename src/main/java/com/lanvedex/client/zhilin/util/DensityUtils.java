package com.lanvedex.client.zhilin.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import indi.toaok.imageloder.core.ImageLoderConfig;

/**
 * dp to pixel conversion, the screen size in pixels, and the rounded-corner image config.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dp2px(Context context, float dp) { return dpToPx(context, dp); }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * A rounded, center-cropped config whose corner radius, radiusDp in pixels, is carried in
     * borderWidth (the config has no field of its own for it).
     */
    public static ImageLoderConfig createCornerConfig(Context context, float radiusDp) {
        return new ImageLoderConfig.Builder()
                .setCenterCrop(true)
                .setRounded(true)
                .setBorderWidth(dpToPx(context, radiusDp))
                .build();
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
