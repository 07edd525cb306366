/*
 * Connects SmsLoginActivity to its layout. The phone field, the get-code button and the protocol
 * text are stored in the activity's fields. The get-code button and the WeChat, QQ and Sina icons
 * all send clicks to the activity's single onClick, which tells them apart by view id. Each
 * clicked view is also kept here so unbind can remove its listener, and unbind may be called only
 * once.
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

public class SmsLoginActivity_ViewBinding implements Unbinder {
  private SmsLoginActivity target;

  private View getSmsCodeView;

  private View wechatView;

  private View qqView;

  private View sinaView;

  @UiThread
  public SmsLoginActivity_ViewBinding(SmsLoginActivity target) {
    // Binds against the decor view, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsLoginActivity_ViewBinding(final SmsLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
    // The get-code button is both a field and a click target. It is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'mGetSMSCode' and method 'onClick'");
    target.mGetSMSCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'mGetSMSCode'", Button.class);
    getSmsCodeView = view;
    // The library's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserProtocol = Utils.findRequiredViewAsType(source, R.id.login_prompt2, "field 'mUserProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wechart, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "method 'onClick'");
    sinaView = view;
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
    SmsLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's fields stay null, so no code should read them once unbind
    // has run.
    target.mPhoneNumber = null;
    target.mGetSMSCode = null;
    target.mUserProtocol = null;

    getSmsCodeView.setOnClickListener(null);
    getSmsCodeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
  }
}
