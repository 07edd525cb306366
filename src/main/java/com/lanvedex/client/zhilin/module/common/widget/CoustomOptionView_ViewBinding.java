/*
 * Binds CoustomOptionView's icon and text fields to views found by id in a source view, and clears
 * them on unbind; the one-argument constructor searches the target itself.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class CoustomOptionView_ViewBinding implements Unbinder {
  private CoustomOptionView target;

  @UiThread
  public CoustomOptionView_ViewBinding(CoustomOptionView target) {
    this(target, target);
  }

  @UiThread
  public CoustomOptionView_ViewBinding(CoustomOptionView target, View source) {
    this.target = target;

    // Throws if either id is absent or refers to a view of the wrong class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_option_icon, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_option_des, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoustomOptionView target = this.target;
    // Unbinding a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
