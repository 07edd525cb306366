/*
 * A ViewPager that ignores touch swipes: while scrollEnabled is false, both touch handlers return
 * false, so pages change only through calls such as setCurrentItem.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{

    /**
     * While this is false the && short-circuits, so ViewPager's touch handling never runs and it
     * neither takes touches from its children nor starts a drag.
     */
    private boolean scrollEnabled = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }
}
