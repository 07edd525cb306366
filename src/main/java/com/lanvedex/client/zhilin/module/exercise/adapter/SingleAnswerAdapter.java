/*
 * Lets the user pick exactly one option and reports it as a single letter. The choice is held as a
 * position in selectedIndex, where -1 means none. A tap replaces the selection, repaints all rows,
 * shows a toast and notifies the listener. setRightAnswer and setWrongAnswer each store one
 * position. Once either is set, canSelect is false, and later taps clear the selection instead of
 * setting it.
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

import indi.toaok.utils.core.ToastUtils;

import java.util.List;
import java.util.zip.DataFormatException;

public class SingleAnswerAdapter extends AnswerAdapter {
    /**
     * -1 means unset for all three positions; canSelect and getSelectedAnswer rely on that value.
     */
    int selectedIndex=-1;
    int rightIndex=-1;
    int wrongIndex=-1;

    public SingleAnswerAdapter(int layoutResId, @Nullable List<AnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AnswerViewHolder helper, AnswerBean item) {
        bindAnswer(helper, item);
    }

    @Override
    protected void bindAnswer(AnswerViewHolder holder, AnswerBean answer) {
       super.bindAnswer(holder,answer);
        // Right is checked first, then wrong, then selected, so an option that is both right and
        // wrong shows as right.
        if (rightIndex==holder.getLayoutPosition()) {
            holder.setItemBackground(R.drawable.shape_answer_right);
        } else if (wrongIndex==holder.getLayoutPosition()) {
            holder.setItemBackground(R.drawable.shape_answer_error);
        } else if(selectedIndex==holder.getLayoutPosition()){
            holder.setItemBackground(R.drawable.shape_answer_select);
        }else{
            holder.setItemBackground(R.drawable.shape_answer_normal);
        }

        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(canSelect()){
                    selectedIndex=position;
                    // The whole list is rebound because the previously selected row must also lose
                    // its highlight.
                    notifyDataSetChanged();
                    ToastUtils.show("选择了"+getSelectedAnswer()+"选项");
                    if(answerListener!=null){
                        answerListener.onAnswerQuestion(getSelectedAnswer());
                    }
                }else{
                    // After the answer is shown, a tap only clears the selection; no rows are
                    // rebound here.
                    selectedIndex=-1;
                }

            }
        });
    }

    // Selection is locked once the right or wrong answer is shown
    private boolean canSelect(){
        return rightIndex<0&&wrongIndex<0;
    }


    @Override
    public String getSelectedAnswer() {
        if(selectedIndex>-1){
            // Position 1 gives 65 + 1 = 66, so the result is "B".
            return  ""+(char)(selectedIndex+LETTER_A_CODE);}
        return "";
        }

    @Override
    public void setRightAnswer(String answer) {
        // Only a one-character answer is accepted. An empty or longer string shows the data-error
        // toast and leaves rightIndex unchanged.
        if (answer.length() > 0 && answer.length() <= 1) {
            try {
                rightIndex=letterToIndex(answer.charAt(0));
                notifyDataSetChanged();
            } catch (DataFormatException e) {
                e.printStackTrace();

            }
        }else{
            ToastUtils.show(mContext.getString(R.string.data_erro_defult));
        }
    }
    @Override
    public void setWrongAnswer(String answer) {
        if(!TextUtils.isEmpty(answer)){
            try {
                // Only the first letter is used, so "BC" marks position 1.
                wrongIndex=letterToIndex(answer.charAt(0));
                notifyDataSetChanged();
            } catch (DataFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
