/*
 * Butterknife binding for ResultActivity: the constructor looks up the four display views and the
 * challenge button in the source view and assigns them to the activity's fields. It routes clicks
 * on both buttons to ResultActivity.onClick, which tells them apart by id. unbind clears those
 * fields and detaches both listeners; a second unbind throws.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * Kept so unbind can remove the listeners; the analysis button has no field on the activity.
   */
  private View viewBtnChallenge;

  private View viewBtnAnalysis;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    // Without a given view, lookups run against the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.mImgResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mImgResult'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'mTvAccuracy'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the same view is then cast to
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_challenge, "field 'mBtnChallenge' and method 'onClick'");
    target.mBtnChallenge = Utils.castView(view, R.id.btn_challenge, "field 'mBtnChallenge'", Button.class);
    viewBtnChallenge = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analysis, "method 'onClick'");
    viewBtnAnalysis = view;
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
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgResult = null;
    target.mTvLevel = null;
    target.mTvAccuracy = null;
    target.mTvResult = null;
    target.mBtnChallenge = null;

    // Listeners are detached so the buttons no longer call into the released activity.
    viewBtnChallenge.setOnClickListener(null);
    viewBtnChallenge = null;
    viewBtnAnalysis.setOnClickListener(null);
    viewBtnAnalysis = null;
  }
}
