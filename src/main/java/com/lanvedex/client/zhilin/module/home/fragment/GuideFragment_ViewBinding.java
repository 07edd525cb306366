/*
 * Connects a GuideFragment to its inflated layout. The constructor finds the guide image and start
 * button inside the given view, stores them in the fragment's fields and routes button clicks to
 * the fragment's onClick; unbind later undoes all of it.
 */
package com.lanvedex.client.zhilin.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View viewStartZhilin;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    target.mImgGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mImgGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_zhilin, "field 'mStartZhilin' and method 'onClick'");
    target.mStartZhilin = Utils.castView(view, R.id.btn_start_zhilin, "field 'mStartZhilin'", TextView.class);
    viewStartZhilin = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid repeated
    // taps do not all reach onClick.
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
    GuideFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgGuide = null;
    target.mStartZhilin = null;

    viewStartZhilin.setOnClickListener(null);
    viewStartZhilin = null;
  }
}
