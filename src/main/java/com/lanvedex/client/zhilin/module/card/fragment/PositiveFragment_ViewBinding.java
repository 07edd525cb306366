/*
 * Binds the card front fragment's background, rating, picture and title views from its inflated
 * layout with ButterKnife. Each lookup is required and type-checked, so a missing or differently
 * typed view fails while this object is built rather than later. unbind nulls all four fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class PositiveFragment_ViewBinding implements Unbinder {
  private PositiveFragment target;

  @UiThread
  public PositiveFragment_ViewBinding(PositiveFragment target, View source) {
    this.target = target;

    target.mDefaultBackgroud = Utils.findRequiredViewAsType(source, R.id.iv_positive_background, "field 'mDefaultBackgroud'", ImageView.class);
    target.mRatbar = Utils.findRequiredViewAsType(source, R.id.iv_ratbar, "field 'mRatbar'", ImageView.class);
    target.mImageCard = Utils.findRequiredViewAsType(source, R.id.iv_image_card, "field 'mImageCard'", ImageView.class);
    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mCardTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails the check above.
    this.target = null;

    target.mDefaultBackgroud = null;
    target.mRatbar = null;
    target.mImageCard = null;
    target.mCardTitle = null;
  }
}
