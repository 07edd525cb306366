/*
 * View holder for one answer option row: it sets the option text, its letter or id label, and the
 * row background drawable on views found in the item layout.
 */
package com.lanvedex.client.zhilin.module.exercise.helper;

import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;

public class AnswerViewHolder extends BaseViewHolder {
    /**
     * Field initializers run after the super constructor has stored the item view, so getView can
     * find these ids; the item layout must contain all three.
     */
    TextView answerText = getView(R.id.tv_answer);
    TextView answerIdText = getView(R.id.tv_answer_id);
    ConstraintLayout itemLayout = getView(R.id.item_answer_layout);

    public AnswerViewHolder(View view) {
        super(view);
    }

    public void setAnswerText(CharSequence text) {
        answerText.setText(text);
    }

    public void setAnswerId(CharSequence text) {
        answerIdText.setText(text);
    }

    public void setItemBackground(@DrawableRes int resourceId) {
        itemLayout.setBackgroundResource(resourceId);
    }
}
