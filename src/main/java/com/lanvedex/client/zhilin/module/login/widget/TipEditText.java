package com.lanvedex.client.zhilin.module.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Empty RelativeLayout shell. All constructors lead to init, which has no body.
 */
public class TipEditText extends RelativeLayout {

    public TipEditText(Context context) {
        this(context, null);
    }

    public TipEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }
}
