/*
 * Binds the four view fields of a QuestionFragment, the type, year, question text and answer list,
 * to views found under a root view, and clears them on unbind. Each lookup is required and typed,
 * so a missing or mistyped view fails at bind time.
 */
package com.lanvedex.client.zhilin.module.exercise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class QuestionFragment_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; null afterwards marks the binding as cleared.
     */
    private QuestionFragment target;

    @UiThread
    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        this.target = target;

        target.mQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mQuestionType'", TextView.class);
        target.mQuestionYear = Utils.findRequiredViewAsType(source, R.id.tv_question_year, "field 'mQuestionYear'", TextView.class);
        target.mQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestion'", TextView.class);
        target.mRecyclerAnswer = Utils.findRequiredViewAsType(source, R.id.recycler_answer, "field 'mRecyclerAnswer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionFragment target = this.target;
        // A second unbind finds the target already null and throws, because the field is cleared
        // before the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestionType = null;
        target.mQuestionYear = null;
        target.mQuestion = null;
        target.mRecyclerAnswer = null;
    }
}
