/*
 * Connects the four analysis-panel views of ErroeQuestionFragment to its fields after the parent's
 * bindings are made, and clears them again on unbind. Every lookup is required, so a layout
 * missing one of these ids fails at construction.
 */
package com.lanvedex.client.zhilin.module.exercise.fragment;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class ErroeQuestionFragment_ViewBinding extends QuestionFragment_ViewBinding {
  private ErroeQuestionFragment target;

  @UiThread
  public ErroeQuestionFragment_ViewBinding(ErroeQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAnalysisLayoutt = Utils.findRequiredViewAsType(source, R.id.answer_analysis_layout, "field 'mAnalysisLayoutt'", ConstraintLayout.class);
    target.mRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'mRightAnswer'", TextView.class);
    target.mErrorAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'mErrorAnswer'", TextView.class);
    target.mAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'mAnalysis'", TextView.class);
  }

  @Override
  public void unbind() {
    ErroeQuestionFragment target = this.target;
    // The first unbind sets target to null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnalysisLayoutt = null;
    target.mRightAnswer = null;
    target.mErrorAnswer = null;
    target.mAnalysis = null;

    // This class clears its own fields before the parent clears the inherited ones.
    super.unbind();
  }
}
