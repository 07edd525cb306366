/*
 * Looks up PasswordLoginActivity's seven view fields under a root view and sets them to null in
 * unbind. The activity sets its own click handlers, so no listeners are attached or removed here.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // The decor view is used as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout must hold all seven views.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mAccount'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    target.mFrogetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'mFrogetPassword'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    target.mWeChart = Utils.findRequiredViewAsType(source, R.id.iv_wechart, "field 'mWeChart'", ImageView.class);
    target.mQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mQQ'", ImageView.class);
    target.mSina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'mSina'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mPassword = null;
    target.mFrogetPassword = null;
    target.mLoginBtn = null;
    target.mWeChart = null;
    target.mQQ = null;
    target.mSina = null;
  }
}
