/*
 * Binds CardExerciseActivity's pager, question index label and next-or-analysis button from a view
 * tree. Clicks on that button are routed to the activity's onClick through a
 * DebouncingOnClickListener.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class CardExerciseActivity_ViewBinding implements Unbinder {
  private CardExerciseActivity target;

  private View viewNextOrAnalysis;

  @UiThread
  public CardExerciseActivity_ViewBinding(CardExerciseActivity target) {
    // The one-argument form looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardExerciseActivity_ViewBinding(final CardExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mQuestionIndex = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'mQuestionIndex'", TextView.class);
    // The button is kept in viewNextOrAnalysis so unbind can remove its click listener. Each
    // required lookup throws if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_next_or_analysis, "field 'mNextOrAnalysis' and method 'onClick'");
    target.mNextOrAnalysis = Utils.castView(view, R.id.tv_next_or_analysis, "field 'mNextOrAnalysis'", TextView.class);
    viewNextOrAnalysis = view;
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
    CardExerciseActivity target = this.target;
    // Bindings can be cleared only once; a second call finds target already null and throws.
    // Afterwards the activity's bound fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mQuestionIndex = null;
    target.mNextOrAnalysis = null;

    viewNextOrAnalysis.setOnClickListener(null);
    viewNextOrAnalysis = null;
  }
}
