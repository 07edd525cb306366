/*
 * Binds ModifyVerifyActivity's four view fields by id under a root view, and routes clicks on the
 * confirm button and on the verify-code area to the activity's onClick. The two clicked views are
 * kept in fields so that unbind can remove their listeners. unbind also clears the activity's
 * fields, and it may run only once.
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

public class ModifyVerifyActivity_ViewBinding implements Unbinder {
  private ModifyVerifyActivity target;

  private View confirmView;

  private View verifyCodeLayoutView;

  @UiThread
  public ModifyVerifyActivity_ViewBinding(ModifyVerifyActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyVerifyActivity_ViewBinding(final ModifyVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mPhoneAccount'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    target.mGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.random_verify_code, "field 'mGetVerifyCode'", TextView.class);
    // The confirm button is both a field and a click source, so it is looked up once as a plain
    // View, then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // ButterKnife's debouncing listener drops a second click that arrives while an earlier one is
    // still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_verify_code, "method 'onClick'");
    verifyCodeLayoutView = view;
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
    ModifyVerifyActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneAccount = null;
    target.mVerifyCode = null;
    target.mGetVerifyCode = null;
    target.mConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    verifyCodeLayoutView.setOnClickListener(null);
    verifyCodeLayoutView = null;
  }
}
