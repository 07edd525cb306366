/*
 * Binds MineErrorActivity's pager, index text and action button from a root view and sends
 * debounced clicks on the button to the activity's onClick; unbind undoes the binding.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class MineErrorActivity_ViewBinding implements Unbinder {
  private MineErrorActivity target;

  private View nextOrAnalysisView;

  @UiThread
  public MineErrorActivity_ViewBinding(MineErrorActivity target) {
    // The decor view of the activity's window is the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineErrorActivity_ViewBinding(final MineErrorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not the expected type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mQuestionIndex = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'mQuestionIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_or_analysis, "field 'mNextOrAnalysis' and method 'onClick'");
    target.mNextOrAnalysis = Utils.castView(view, R.id.tv_next_or_analysis, "field 'mNextOrAnalysis'", TextView.class);
    // Kept so that unbind can detach the click listener.
    nextOrAnalysisView = view;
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
    MineErrorActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mQuestionIndex = null;
    target.mNextOrAnalysis = null;

    nextOrAnalysisView.setOnClickListener(null);
    nextOrAnalysisView = null;
  }
}
