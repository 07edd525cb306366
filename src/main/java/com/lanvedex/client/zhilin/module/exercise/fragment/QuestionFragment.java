/*
 * Shows one choice question passed in as a parcelable argument and lets the user pick from its
 * options. newInstance stores the QuestionBean in the arguments. onCreate reads it back and builds
 * the option list: options A to D, plus E when it is not empty. onViewCreated then fills the
 * header texts and installs a single- or multiple-choice adapter chosen by the question type. The
 * answer listener must be set before the view is created, because it is handed to the adapter only
 * when the list is set up.
 */
package com.lanvedex.client.zhilin.module.exercise.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.DensityUtils;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.module.base.fragment.BaseNormalFragment;
import com.lanvedex.client.zhilin.module.base.helper.SpaceItemDecoration;
import com.lanvedex.client.zhilin.module.exercise.adapter.AnswerAdapter;
import com.lanvedex.client.zhilin.module.exercise.adapter.MultipleAnswerAdapter;
import com.lanvedex.client.zhilin.module.exercise.adapter.SingleAnswerAdapter;
import com.lanvedex.client.zhilin.module.exercise.vo.AnswerBean;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseNormalFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }
    /**
     * Bundle key under which newInstance stores the question and loadAnswers reads it back.
     */
    protected static final String EXTRA_QUESTION_DATA = "extra_question_data";
    @BindView(R.id.tv_question_type)
    TextView mQuestionType;
    @BindView(R.id.tv_question_year)
    TextView mQuestionYear;
    @BindView(R.id.tv_question)
    TextView mQuestion;
    @BindView(R.id.recycler_answer)
    RecyclerView mRecyclerAnswer;

    /**
     * Filled from the arguments in onCreate; it stays null when the fragment has no arguments.
     */
    QuestionBean question;
    List<AnswerBean> answers;
    /**
     * Created in setupAnswerList, so it is null until the view has been created.
     */
    AnswerAdapter answerAdapter;
    /**
     * Value set from outside through setSelectedAnswer, or the adapter's answer cached by
     * getSelectedAnswer.
     */
    String selectedAnswer;
    /**
     * Copied into the adapter once, in setupAnswerList; changing it after the view exists does not
     * reach the adapter.
     */
    AnswerAdapter.AnswerQuestionListener answerQuestionListener;

    public static QuestionFragment newInstance(QuestionBean item) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_QUESTION_DATA, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAnswers();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreate has already filled question and answers, which bindQuestion
        // reads.
        initViews();
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
        bindQuestion();
        // Empty hook for subclasses, called after the header and the answer list are set up.
        onDataReady();
    }

    /**
     * 绑定数据
     */
    protected void bindQuestion() {
        if (answers != null) {
            // Type "1" shows the single-choice label; any other value, such as "2", shows the
            // multiple-choice label.
            mQuestionType.setText(getString(question.getType().equals("1")?R.string.single_choice_question:R.string.multiple_choice_questions));
            if (TextUtils.isEmpty(question.getYearQuestion())) {
                mQuestionYear.setVisibility(View.GONE);
            } else {
                mQuestionYear.setVisibility(View.VISIBLE);
                // A year text X is shown as "(X)"; an empty or null year hides the view entirely.
                mQuestionYear.setText("("+question.getYearQuestion()+")");
            }
            mQuestion.setText(question.getQuestionName());
        }
        setupAnswerList();
    }

    /**
     * 配置答案列表
     */
    private void setupAnswerList() {
        if (answers != null) {
            // As the label reads it: type "1" is single choice, any other multiple choice.
            if (question.getType().equals("1")) {
                answerAdapter = new SingleAnswerAdapter(R.layout.item_question_answer, answers);
            } else {
                answerAdapter = new MultipleAnswerAdapter(R.layout.item_question_answer, answers);
            }
            mRecyclerAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
            // 15 dp is converted to pixels for the current screen density and used as the gap
            // between option rows.
            mRecyclerAnswer.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(getContext(), 15.0F)));
            mRecyclerAnswer.setHasFixedSize(true);
            mRecyclerAnswer.setAdapter(answerAdapter);
            // Passes whatever listener was set before the view was created, possibly null.
            answerAdapter.setAnswerQuestionListener(answerQuestionListener);
        }
    }

    /**
     * 获取从传参过来的数据
     */
    protected void loadAnswers() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, question stays null, and the getAnswer calls below then throw.
            question = args.getParcelable(EXTRA_QUESTION_DATA);
        }
        // An existing list is kept and appended to, so each call adds another full set of options.
        if (answers == null) {
            answers = new ArrayList<>();
        }
        // Options A to D are always added, even when empty, since the getters turn the text "null"
        // into ""; E is added only when non-empty, giving four or five rows.
        answers.add(new AnswerBean(question.getAnswer1()));
        answers.add(new AnswerBean(question.getAnswer2()));
        answers.add(new AnswerBean(question.getAnswer3()));
        answers.add(new AnswerBean(question.getAnswer4()));
        if (!TextUtils.isEmpty(question.getAnswer5()))
            answers.add(new AnswerBean(question.getAnswer5()));
        Logger.info("mQuestion:" + question.toString());
    }

    protected void onDataReady() {
    }

    public AnswerAdapter.AnswerQuestionListener getAnswerQuestionListener() {
        return answerQuestionListener;
    }

    public void setAnswerQuestionListener(AnswerAdapter.AnswerQuestionListener answerQuestionListener) {
        this.answerQuestionListener = answerQuestionListener;
    }

    /**
     * While the stored value is empty the adapter is asked on each call, so a value given to
     * setSelectedAnswer takes precedence. answerAdapter must already exist, which needs the view
     * to have been created.
     */
    public String getSelectedAnswer() {
        if (TextUtils.isEmpty(selectedAnswer)) {
            selectedAnswer = answerAdapter.getSelectedAnswer();
        }
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
