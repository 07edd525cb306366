/*
 * ButterKnife binding for CoustomOptionBarView. The constructor looks up each child by id in a
 * source view and stores it in the matching field of the target, and unbind sets those fields back
 * to null. The one-argument constructor uses the target itself as the source, matching how
 * applyAttributes binds the inflated row.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class CoustomOptionBarView_ViewBinding implements Unbinder {
  private CoustomOptionBarView target;

  @UiThread
  public CoustomOptionBarView_ViewBinding(CoustomOptionBarView target) {
    this(target, target);
  }

  @UiThread
  public CoustomOptionBarView_ViewBinding(CoustomOptionBarView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or if its view is not of
    // the given class, and the quoted field name appears in that error.
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_option_bar_left_icon, "field 'mLeftIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_option_bar_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_option_bar_sub_title, "field 'mSubTitle'", TextView.class);
    // The divider is stored as a plain View, so no type check is needed.
    target.mDriverLine = Utils.findRequiredView(source, R.id.driver_line, "field 'mDriverLine'");
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_option_bar_right_icon, "field 'mRightIcon'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.tv_option_bar_right_text, "field 'mRightText'", TextView.class);
    target.mRightEdit = Utils.findRequiredViewAsType(source, R.id.et_option_bar_right_edit, "field 'mRightEdit'", EditText.class);
    target.mAllow = Utils.findRequiredViewAsType(source, R.id.iv_option_bar_allow, "field 'mAllow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoustomOptionBarView target = this.target;
    // A second unbind throws instead of doing nothing, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mDriverLine = null;
    target.mRightIcon = null;
    target.mRightText = null;
    target.mRightEdit = null;
    target.mAllow = null;
  }
}
