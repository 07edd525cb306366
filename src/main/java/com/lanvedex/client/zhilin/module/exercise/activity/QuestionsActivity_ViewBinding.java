/*
 * Butterknife binding for QuestionsActivity: the constructor finds the pager and the index label
 * in the source view, by default the window's decor view, and assigns them to the activity's
 * fields, throwing if either id is missing or of the wrong type. unbind nulls both fields and
 * drops the target; calling it twice throws.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mQuestionIndex = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'mQuestionIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mQuestionIndex = null;
  }
}
