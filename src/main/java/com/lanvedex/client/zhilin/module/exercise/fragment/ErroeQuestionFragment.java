/*
 * Shows a question the way QuestionFragment does and can add an analysis panel with the correct
 * answer, the user's answer and the explanation. The factories store the question in the
 * arguments, optionally with a stored answer and a show-analysis flag. loadAnswers reads the
 * answer and the flag back, and bindQuestion or setShowAnalysis then fills the panel. Showing the
 * analysis also passes both answers to the answer adapter, which colours the options and stops
 * further selection.
 */
package com.lanvedex.client.zhilin.module.exercise.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;
import com.lanvedex.client.zhilin.util.Logger;

public class  ErroeQuestionFragment extends QuestionFragment {

    @BindView(R.id.answer_analysis_layout)
    ConstraintLayout mAnalysisLayoutt;
    @BindView(R.id.tv_right_answer)
    TextView mRightAnswer;
    @BindView(R.id.tv_your_answer)
    TextView mErrorAnswer;
    @BindView(R.id.tv_analysis)
    TextView mAnalysis;
    protected static final String EXTRA_ANSWER_DATA = "extra_answer_data";
    protected static final String EXTRA_IS_SHOW_ANALYSIS = "extra_is_show_analysis";
    /**
     * This flag is filled from the arguments only in loadAnswers, so bindQuestion shows the panel
     * only if loadAnswers ran before it.
     */
    boolean showAnalysis;

    public static ErroeQuestionFragment newInstance(QuestionBean questionBean) {
        ErroeQuestionFragment fragment = new ErroeQuestionFragment();
        Bundle args = new Bundle();
        // The question is stored under a literal key rather than under one of the constants above.
        args.putParcelable("extra_question_data", questionBean);
        fragment.setArguments(args);
        return fragment;
    }

    public static ErroeQuestionFragment newInstance(QuestionBean questionBean, String yourAnswer) {
        ErroeQuestionFragment fragment = new ErroeQuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_question_data", questionBean);
        args.putString(EXTRA_ANSWER_DATA, yourAnswer);
        fragment.setArguments(args);
        return fragment;
    }

    public static ErroeQuestionFragment newInstance(QuestionBean questionBean, String yourAnswer, boolean isShowAnalysis) {
        ErroeQuestionFragment fragment = new ErroeQuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_question_data", questionBean);
        args.putString(EXTRA_ANSWER_DATA, yourAnswer);
        args.putBoolean(EXTRA_IS_SHOW_ANALYSIS, isShowAnalysis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindQuestion() {
        super.bindQuestion();
        if (showAnalysis) {
            showAnalysisContent();
        }
    }

    @Override
    protected void loadAnswers() {
        super.loadAnswers();
        Bundle args = getArguments();
        if (args != null) {
            showAnalysis = args.getBoolean(EXTRA_IS_SHOW_ANALYSIS, false);
            // This overwrites the inherited selectedAnswer. If the factory stored no answer,
            // Bundle.getString returns null here.
            selectedAnswer = args.getString(EXTRA_ANSWER_DATA);
        }
        Logger.info("yourAnswer:" + selectedAnswer);
    }


    private void showAnalysisContent() {
        // Without a stored answer, the adapter's current selection is used, so opening the
        // analysis right after answering shows what was tapped.
        if(TextUtils.isEmpty(selectedAnswer)){
            selectedAnswer=answerAdapter.getSelectedAnswer();
        }
        mAnalysisLayoutt.setVisibility(View.VISIBLE);
        mRightAnswer.setText(getString(R.string.right_answer) + question.getRightAnswer());
        // The your-answer line is hidden when nothing was chosen.
        if (TextUtils.isEmpty(selectedAnswer)) {
            mErrorAnswer.setVisibility(View.GONE);
        }else{
            mErrorAnswer.setVisibility(View.VISIBLE);
            mErrorAnswer.setText(getString(R.string.your_answer) + selectedAnswer);
        }
        mAnalysis.setText(question.getAnalysis().replace("\\n", "\n"));
        // Wrong is set first and right second, and the adapters paint right over wrong. So a
        // correct answer, such as "B" against right answer "B", shows as right. An empty answer
        // leaves the wrong state untouched.
        answerAdapter.setWrongAnswer(selectedAnswer);
       answerAdapter.setRightAnswer(question.getRightAnswer());
    }

    public boolean isShowAnalysis(){
        return showAnalysis;
    }

    public void setShowAnalysis(boolean show){
        showAnalysis=show;
        // Setting the flag to false does not hide an analysis that is already on screen.
        if(showAnalysis){
            showAnalysisContent();
        }
    }
}
