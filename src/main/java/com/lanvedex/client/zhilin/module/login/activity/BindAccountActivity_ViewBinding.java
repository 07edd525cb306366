/*
 * Wires BindAccountActivity's ButterKnife fields and clicks. The constructor looks up each
 * required view under a root, assigns it to the activity's field, and routes clicks on the code
 * and confirm views to the activity's onClick. unbind reverses all of this.
 */
package com.lanvedex.client.zhilin.module.login.activity;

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

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View randomVerifyCodeView;

  private View confirmView;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has another type.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mAccount'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.random_verify_code, "field 'mRandomVerifyCode' and method 'onClick'");
    target.mRandomVerifyCode = Utils.castView(view, R.id.random_verify_code, "field 'mRandomVerifyCode'", TextView.class);
    // Kept so that unbind can detach the listener after the activity's field has been cleared.
    randomVerifyCodeView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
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
    BindAccountActivity target = this.target;
    // target is cleared before the fields, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mVerifyCode = null;
    target.mRandomVerifyCode = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    randomVerifyCodeView.setOnClickListener(null);
    randomVerifyCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
