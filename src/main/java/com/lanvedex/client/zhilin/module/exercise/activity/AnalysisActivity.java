/*
 * Shows a read-only review of questions that have already been answered, one ViewPager page per
 * question, each page an ErroeQuestionFragment built with the user's answer. initData reads the
 * questions, answers, levels and pass flag from the intent and builds the pager only when both
 * lists are present. refreshState then sets the question index and the action button's label from
 * the current page. The button first reveals a page's analysis, then moves to the next page, and
 * on the last page it starts QuestionsActivity with the stored levels.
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
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.adapter.ViewPagerAdapter;
import com.lanvedex.client.zhilin.module.exercise.fragment.ErroeQuestionFragment;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;
import com.lanvedex.client.zhilin.module.exercise.vo.RankLevelBean;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.TextFormats;

import java.util.ArrayList;
import java.util.List;

public class AnalysisActivity extends BaseToolbarActivity {
    ExerciseApi exerciseApi;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_question_index)
    TextView mQuestionIndex;

    @BindView(R.id.tv_next_or_analysis)
    TextView mNextOrAnalysis;


    // 题型类型ViewPager
    ViewPagerAdapter<ErroeQuestionFragment> pagerAdapter;

    /**
     * Read from the intent; on the last answered page it picks between the go label and the
     * try-again label.
     */
    boolean isPass;
    List<QuestionBean> questions;
    List<String> answers;
    LevelBean level;
    RankLevelBean rankLevel;

    /**
     * The bundle must carry the keys that initData reads: extra_rank_level, extra_will_level,
     * extra_question, extra_answer and extra_is_pass.
     */
    public static void startWithBundle(Context packageContext, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(packageContext, AnalysisActivity.class);
        intent.putExtras(bundle);
        packageContext.startActivity(intent);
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
        initListeners();
    }

    private void setupToolbar() {
        setTitle(R.string.analysis);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The null checks keep any value that is already set rather than reading it from the
            // intent again.
            if (rankLevel == null) rankLevel = intent.getParcelableExtra("extra_rank_level");
            if (level == null) level = intent.getParcelableExtra("extra_will_level");
            if (questions == null) {
                questions = intent.getParcelableArrayListExtra("extra_question");
            }
            if (answers == null) {
                // Answers arrive as a Serializable list of strings that line up with questions by
                // index.
                answers = (ArrayList<String>) intent.getSerializableExtra("extra_answer");
            }
            // Defaults to false when the extra is absent.
            isPass = intent.getBooleanExtra("extra_is_pass", false);
        }
        if (exerciseApi == null) exerciseApi = new ExerciseApi();
        // If either list is missing, no adapter is built, so refreshState and the button do
        // nothing.
        if (questions != null && answers != null) {
            initPager();
        }
    }

    private void initListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The labels refresh on every page change, whether it came from a swipe or from
                // the button.
                refreshState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @OnClick({R.id.tv_next_or_analysis})
    @Override
    public void onClick(final View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_next_or_analysis) {
            if (pagerAdapter != null) {
                // A page counts as answered once its analysis shows. Otherwise the first press
                // only reveals the analysis.
                if (pagerAdapter.getPrimaryFragment().isShowAnalysis()) {    // 是否作答
                    // For example, with 5 questions, pages 0 to 3 advance to the next page and
                    // page 4 starts QuestionsActivity.
                    if (mViewPager.getCurrentItem() != questions.size() - 1) {   // 不是最后一题
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    } else {
                        QuestionsActivity.start(this, level, rankLevel);
                    }
                } else {
                    // 无作答，查看解析
                    pagerAdapter.getPrimaryFragment().setShowAnalysis(true);
                }
            }
            // Runs after either branch so the label matches the new state.
            refreshState();
        }
    }

    private void refreshState() {
        if (pagerAdapter != null) {
            mQuestionIndex.setVisibility(View.VISIBLE);
            // Passes the 1-based page number and the total, for example 1 and 5 on the first of
            // five pages, and resizes the numbers to 20.
            mQuestionIndex.setText(TextFormats.resizeNumbers(getString(R.string.question_index, mViewPager.getCurrentItem() + 1, questions.size()), 20));
            mNextOrAnalysis.setVisibility(View.VISIBLE);
            // A null primary fragment skips the analysis label and falls through to the
            // next-question or last-page label.
            if (pagerAdapter.getPrimaryFragment() != null && !pagerAdapter.getPrimaryFragment().isShowAnalysis()) { // 未回答
                mNextOrAnalysis.setText(R.string.look_for_analysis);    // 查看解析
            } else if (mViewPager.getCurrentItem() != questions.size() - 1) {
                mNextOrAnalysis.setText(R.string.the_next_question);    // 下一题
            } else {
                if (isPass) {
                    mNextOrAnalysis.setText(R.string.result_challenge_go);
                } else {
                    mNextOrAnalysis.setText(R.string.result_challenge_again);
                }
            }
        }
    }


    private void initPager() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Logger.info("mAnswers" + answers.get(position));
                // Answers are read at the same position as questions, so the answers list needs at
                // least as many entries as there are pages.
                return ErroeQuestionFragment.newInstance(questions.get(position), answers.get(position), true);
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        refreshState();
    }
}
