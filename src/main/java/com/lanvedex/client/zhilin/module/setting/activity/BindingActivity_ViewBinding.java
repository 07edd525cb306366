/*
 * Connects BindingActivity's description and button fields to the views under source and sends
 * button taps to its onClick. The constructor fails if either id is missing or has the wrong view
 * type. It keeps the button view so unbind can detach its listener. unbind clears both fields and
 * that listener and may run only once.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class BindingActivity_ViewBinding implements Unbinder {
    private BindingActivity target;

    private View bindBtnView;

    @UiThread
    public BindingActivity_ViewBinding(BindingActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingActivity_ViewBinding(final BindingActivity target, View source) {
        this.target = target;

        View view;
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBindBtn' and method 'onClick'");
        target.mBindBtn = Utils.castView(view, R.id.btn_bind, "field 'mBindBtn'", Button.class);
        bindBtnView = view;
        // DebouncingOnClickListener drops taps that follow another too closely, so a quick double
        // tap starts one permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescription = null;
        target.mBindBtn = null;

        bindBtnView.setOnClickListener(null);
        bindBtnView = null;
    }
}
