/*
 * Lets the user tick any number of options and reports them as a sorted letter list joined by '、',
 * such as "A、C". A tap toggles a position in selectedIndexes and notifies the listener. Once
 * setRightAnswer or setWrongAnswer has filled its list, canSelect turns false and taps are
 * ignored. bindAnswer reads all three index lists to choose each row's colour.
 */
package com.lanvedex.client.zhilin.module.exercise.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.exercise.helper.AnswerViewHolder;
import com.lanvedex.client.zhilin.module.exercise.vo.AnswerBean;
import com.lanvedex.client.zhilin.util.TextFormats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.DataFormatException;

public class MultipleAnswerAdapter extends AnswerAdapter {

    /**
     * These hold zero-based option positions. One position may sit in several lists; the order of
     * the checks in bindAnswer then decides its colour.
     */
    List<Integer> selectedIndexes = new ArrayList<>();
    List<Integer> rightIndexes = new ArrayList<>();
    List<Integer> wrongIndexes = new ArrayList<>();

    public MultipleAnswerAdapter(int layoutResId, @Nullable List<AnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AnswerViewHolder helper, AnswerBean item) {
        bindAnswer(helper, item);
    }

    @Override
    protected void bindAnswer(AnswerViewHolder holder, AnswerBean answer) {
        super.bindAnswer(holder, answer);
        // Right is checked before wrong, then selected. If the right answer is "A、C" and the wrong
        // answer is "C", option C shows as right.
        if (rightIndexes.contains(holder.getLayoutPosition())) {
            holder.setItemBackground(R.drawable.shape_answer_right);
        } else if (wrongIndexes.contains(holder.getLayoutPosition())) {
            holder.setItemBackground(R.drawable.shape_answer_error);
        } else if(selectedIndexes.contains(holder.getLayoutPosition())){
            holder.setItemBackground(R.drawable.shape_answer_select);
        }else{
            holder.setItemBackground(R.drawable.shape_answer_normal);
        }
        setOnItemChildClickListener(this::onItemChildClick);

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(canSelect()){
            // A second tap on a selected option removes it again.
            if(!selectedIndexes.contains(position)){
                selectedIndexes.add(position);
            }else{
                // The cast makes remove match by value instead of treating position as a list
                // index. With [0, 2] selected, tapping option 2 must remove the element 2, not the
                // item at index 2.
                selectedIndexes.remove((Integer) position);
            }
            // Only the tapped row changes appearance, so only that row is rebound.
            notifyItemChanged(position);
            if (answerListener != null) {
                // The listener gets the full current selection on every toggle, including an empty
                // string once every option is deselected.
                answerListener.onAnswerQuestion(getSelectedAnswer());
            }
        }

    }
    // Selection is locked once the right or wrong answers are shown
    private boolean canSelect(){
        return rightIndexes.size()<=0&&wrongIndexes.size()<=0;
    }

    @Override
    public String getSelectedAnswer() {
        StringBuffer answerBuffer = new StringBuffer();
        // This sorts the shared list in place, so the string follows letter order whatever order
        // the taps came in. Taps on 2 then 0 give "A、C".
        Collections.sort(selectedIndexes);
        for (Integer index : selectedIndexes) {
            answerBuffer.append((char) (index + LETTER_A_CODE));
            answerBuffer.append("、");
        }
        // Drops the trailing separator. With nothing selected the buffer stays empty and the
        // result is "".
        if (selectedIndexes.size() > 0) {
            answerBuffer.replace(answerBuffer.length() - 1, answerBuffer.length(), "");
        }
        return answerBuffer.toString();
    }

    @Override
    public void setRightAnswer(String answer) {
        // Empty input leaves any earlier right answers in place.
        if (!TextUtils.isEmpty(answer)) {
            String[] answerList = TextFormats.splitByDunhao(answer);
            // The old right answers are replaced, not merged. For example, "A、C" becomes [0, 2].
            rightIndexes.clear();
            for (String a : answerList) {
                try {
                    // Only the first character of each part is used. A part below 'A' is logged
                    // and skipped, and the other parts are still added.
                    rightIndexes.add(letterToIndex(a.charAt(0)));
                } catch (DataFormatException e) {
                    e.printStackTrace();
                }
            }
            // All rows are rebound because any option may change colour. From now on canSelect
            // returns false.
            notifyDataSetChanged();
        }
    }

    @Override
    public void setWrongAnswer(String answer) {
        if (!TextUtils.isEmpty(answer)) {
            String[] wrongAnswers = TextFormats.splitByDunhao(answer);
            // Parsed the same way as the right answer, so "B" marks position 1 as wrong.
            wrongIndexes.clear();
            for (String a : wrongAnswers) {
                try {
                    wrongIndexes.add(letterToIndex(a.charAt(0)));
                } catch (DataFormatException e) {
                    e.printStackTrace();
                }
            }
            notifyDataSetChanged();
        }
    }

}
