/*
 * Base for the answer-option lists of an exercise question. It binds each AnswerBean row with a
 * letter label taken from its position and with its answer text, and it registers the row layout
 * as a clickable child so that subclasses can react to taps. Subclasses keep the selection, right
 * and wrong state and turn it into letter strings. letterToIndex converts those letters back to
 * positions, and the listener reports a selection outward.
 */
package com.lanvedex.client.zhilin.module.exercise.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.exercise.helper.AnswerViewHolder;
import com.lanvedex.client.zhilin.module.exercise.vo.AnswerBean;

import java.util.List;
import java.util.zip.DataFormatException;

public abstract class AnswerAdapter extends BaseQuickAdapter<AnswerBean, AnswerViewHolder> {
    protected final static int LETTER_A_CODE=65;
    /**
     * Subclasses call this with the current selection string. It may be null, so they check it
     * before each call.
     */
    AnswerQuestionListener answerListener;

    public AnswerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AnswerViewHolder helper, AnswerBean item) {
        bindAnswer(helper, item);
    }

    protected void bindAnswer(AnswerViewHolder holder,AnswerBean answer){
        holder.addOnClickListener(R.id.item_answer_layout);
        // The label comes from the layout position, so the order of the data list decides each
        // option's letter. Position 2 gives 65 + 2 = 67, the letter 'C', shown as "C.".
        holder.setAnswerId((char)(LETTER_A_CODE+holder.getLayoutPosition())+".");
        // Any literal backslash-n pair in the stored text becomes a real line break.
        holder.setAnswerText(answer.getAnswer().replace("\\n","\n"));
    }

    public abstract void setRightAnswer(String answer);
    public abstract void setWrongAnswer(String answer);
    public abstract String getSelectedAnswer();
    // Maps an option letter ('A', 'B', ...) to its zero-based position
    protected int letterToIndex(char answer) throws DataFormatException{
        // Codes below 'A' are rejected. Otherwise 'C' (67) yields 67 - 65 = 2.
        if(answer<LETTER_A_CODE){
            throw new DataFormatException();
        }
        return answer-LETTER_A_CODE;
    }

    public AnswerQuestionListener getAnswerQuestionListener() {
        return answerListener;
    }

    public void setAnswerQuestionListener(AnswerQuestionListener answerQuestionListener) {
        this.answerListener = answerQuestionListener;
    }

    public  interface AnswerQuestionListener{
        void onAnswerQuestion(String answer);
    }

}
