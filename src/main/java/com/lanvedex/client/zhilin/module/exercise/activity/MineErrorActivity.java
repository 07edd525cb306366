/*
 * Walks the user through their wrong questions, fetched once from ExerciseApi.getErrorQuestions,
 * one ViewPager page per question, and collects new answers. On success, the response list becomes
 * questions, the pager is built, and answers gets one empty string per question. Each page reports
 * its answer through onAnswerQuestion, which stores it at the current page index. The button
 * reveals a page's analysis, then advances, and on the last page it starts this activity again in
 * a new task and starts UploadUserQuestionService with both lists.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.exercise.ExerciseApi;
import com.lanvedex.client.zhilin.api.exercise.bean.response.ErrorQuestionsResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.adapter.ViewPagerAdapter;
import com.lanvedex.client.zhilin.module.exercise.adapter.AnswerAdapter;
import com.lanvedex.client.zhilin.module.exercise.fragment.ErroeQuestionFragment;
import com.lanvedex.client.zhilin.module.exercise.fragment.QuestionFragment;
import com.lanvedex.client.zhilin.module.exercise.service.UploadUserQuestionService;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.TextFormats;

import java.util.ArrayList;
import java.util.List;

public class MineErrorActivity extends BaseToolbarActivity implements AnswerAdapter.AnswerQuestionListener {

    private static final String extraDataKey = "extra_data";

    ExerciseApi exerciseApi;

    List<QuestionBean> questions;
    /**
     * Lines up with questions: entry i holds the answer for page i, and stays "" until that page
     * is answered.
     */
    ArrayList<String> answers;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_question_index)
    TextView mQuestionIndex;

    @BindView(R.id.tv_next_or_analysis)
    TextView mNextOrAnalysis;

    // 题型类型ViewPager
    ViewPagerAdapter<ErroeQuestionFragment> pagerAdapter;

    /**
     * NEW_TASK lets a caller that is not an activity start this screen.
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, MineErrorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_erroe);
        init();
    }

    private void init() {
        setupToolbar();
        initData();
        initExtras();
    }

    private void initExtras() {

    }

    private void setupToolbar() {
        setTitle(R.string.exericse_card);
    }

    private void initData() {
        loadErrorQuestions();
    }

    private void loadErrorQuestions() {
        // The request is sent only on the first call, while exerciseApi is still null; later calls
        // do nothing.
        if (exerciseApi == null) {
            exerciseApi = new ExerciseApi();
            exerciseApi.getErrorQuestions(new SimpleObserver<ErrorQuestionsResultBean>() {
                @Override
                public void onSuccess(ErrorQuestionsResultBean errorQuestionsResultBean) {
                    MineErrorActivity.this.questions = errorQuestionsResultBean.getList();
                    // The pager is built before answers exists; onAnswerQuestion ignores reports
                    // until initAnswers has filled the list.
                    initPager();
                    initAnswers();
                }
            });
        }
    }

    private void initAnswers() {
        if (answers == null) {
            answers = new ArrayList<>();
            if (answers.isEmpty()) {
                // For example, 3 questions give the list "", "", "", which matches the size check
                // in onAnswerQuestion.
                for (int i = 0; i < questions.size(); i++) {
                    answers.add("");
                }
            }
        }
    }

    @OnClick({R.id.tv_next_or_analysis})
    @Override
    public void onClick(final View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_next_or_analysis) {
            if (pagerAdapter != null) {
                if (pagerAdapter.getPrimaryFragment().isShowAnalysis()) {    // 是否作答
                    if (mViewPager.getCurrentItem() != questions.size() - 1) {  // 不是最后一个
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    } else {
                        // On the last page, for example page 3 of 4 questions, this starts a fresh
                        // copy of this screen and the upload.
                        MineErrorActivity.startNewTask(this);
                        // Pages that were never answered are uploaded with "".
                        UploadUserQuestionService.startUpload(this, questions, answers);
                    }
                } else {
                    pagerAdapter.getPrimaryFragment().setShowAnalysis(true);
                }
            }
            refreshState();
        }
    }

    private void refreshState() {
        if (pagerAdapter != null) {
            mQuestionIndex.setVisibility(View.VISIBLE);
            // Shows the 1-based page number and the total, with the numbers resized to 20.
            mQuestionIndex.setText(TextFormats.resizeNumbers(getString(R.string.question_index, mViewPager.getCurrentItem() + 1, questions.size()), 20));
            mNextOrAnalysis.setVisibility(View.VISIBLE);
            // The pager has no primary page before its first layout.
            if (pagerAdapter.getPrimaryFragment() != null && pagerAdapter.getPrimaryFragment().isShowAnalysis()) {    // 是否作答
                if (mViewPager.getCurrentItem() != questions.size() - 1) {   // 不是最后一题
                    mNextOrAnalysis.setText(R.string.the_next_question);    // 下一题
                } else {
                    // The last page that shows its analysis gets the continue-answering label.
                    mNextOrAnalysis.setText(R.string.go_on_answer);    // 最后一题
                }
            } else {
                mNextOrAnalysis.setText(R.string.look_for_analysis);    // 查看解析
            }
        }
    }

    private void initPager() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                QuestionFragment fragment = ErroeQuestionFragment.newInstance(questions.get(position));
                // Each page sends its answer back to this activity.
                fragment.setAnswerQuestionListener(MineErrorActivity.this::onAnswerQuestion);
                return fragment;
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        refreshState();
    }


    @Override
    public void onAnswerQuestion(String answer) {
        // The size check makes sure answers was built for the current questions. The answer is
        // stored at the page on screen, so it has to come from that page.
        if (answers != null && answers.size() == questions.size()) {
            answers.set(mViewPager.getCurrentItem(), answer);
            Logger.info(answers.toString());
        }
    }
}
