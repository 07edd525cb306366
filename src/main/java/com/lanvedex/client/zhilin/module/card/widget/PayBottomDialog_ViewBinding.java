/*
 * Copies the three views the dialog needs from a source view into its fields, and fails fast if an
 * id is missing or has the wrong type. unbind clears the fields again.
 */
package com.lanvedex.client.zhilin.module.card.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.widget.CoustomOptionBarView;

public class PayBottomDialog_ViewBinding implements Unbinder {
  private PayBottomDialog target;

  @UiThread
  public PayBottomDialog_ViewBinding(PayBottomDialog target) {
    // The one-argument form looks the views up in the window's decor view. ButterKnife.bind(this,
    // view) in the dialog reaches the two-argument form with the inflated layout instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBottomDialog_ViewBinding(PayBottomDialog target, View source) {
    this.target = target;

    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mCancelBtn'", Button.class);
    target.wxOptionBar = Utils.findRequiredViewAsType(source, R.id.weixin_pay, "field 'wxOptionBar'", CoustomOptionBarView.class);
    target.aliOptionBar = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliOptionBar'", CoustomOptionBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBottomDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.wxOptionBar = null;
    target.aliOptionBar = null;
  }
}
