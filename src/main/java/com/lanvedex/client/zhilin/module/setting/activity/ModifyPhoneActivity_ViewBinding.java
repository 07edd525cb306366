/*
 * Connects ModifyPhoneActivity's four view fields and sends taps on the confirm button and on the
 * verify-code area to its onClick. The area has no field; it is kept only so unbind can remove its
 * listener. unbind nulls the fields, detaches both listeners, and throws if called a second time.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    private View verifyCodeLayoutView;
    private View confirmBtnView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mPhoneAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mPhoneAccount'", EditText.class);
        target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
        target.mGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.random_verify_code, "field 'mGetVerifyCode'", TextView.class);
        // Confirm is both a field and a click target, so it is looked up once as a View and then
        // cast, which fails if it is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirm' and method 'onClick'");
        target.mConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mConfirm'", Button.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps are caught on the surrounding layout, not on mGetVerifyCode, which is why onClick
        // checks that text view's enabled state itself.
        view = Utils.findRequiredView(source, R.id.layout_verify_code, "method 'onClick'");
        verifyCodeLayoutView = view;
        // Same debounce as confirm: a quick double tap on the area sends one code request.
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
        ModifyPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneAccount = null;
        target.mVerifyCode = null;
        target.mGetVerifyCode = null;
        target.mConfirm = null;

        // Detaching both listeners removes the references from these views back to target.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        verifyCodeLayoutView.setOnClickListener(null);
        verifyCodeLayoutView = null;
    }
}
