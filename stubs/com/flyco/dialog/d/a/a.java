package com.flyco.dialog.d.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for FlycoDialog's centred dialog base (com.flyco.dialog, which no registry here
 * serves), under the one-letter names the app calls: b() makes the content view once, when the
 * dialog is first created (onCreateView); c() readies it before every show (setUiBeforShow);
 * h(float) sets the dialog's width as a share of the screen width (widthScale).
 */
public abstract class a extends Dialog {
    private float widthScale = 1f;

    public a(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View b();

    public abstract void c();

    public a h(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(b());
    }

    @Override
    protected void onStart() {
        super.onStart();
        c();
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
