/*
 * Runs a quiz over the questions of one card. The card and its position arrive in the launching
 * intent, the questions are fetched by card id, and each question becomes a page of a ViewPager. A
 * single button first reveals the current page's analysis and then advances. On the last page it
 * returns to the card viewer at the same index and hands the questions and collected answers to an
 * upload service. Answers are kept in a list parallel to the questions, so updateQuestionView and
 * the button handler do nothing until the network callback has built pagerAdapter.
 */
package com.lanvedex.client.zhilin.module.card.activity;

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
import com.lanvedex.client.zhilin.api.card.bean.response.QuestionsByCardPackageResultBean;
import com.lanvedex.client.zhilin.api.exercise.ExerciseApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.card.vo.CardBean;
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

public class CardExerciseActivity extends BaseToolbarActivity implements AnswerAdapter.AnswerQuestionListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_question_index)
    TextView mQuestionIndex;
    @BindView(R.id.tv_next_or_analysis)
    TextView mNextOrAnalysis;
    private static final String extraData = "extra_data";
    private static final String extraCurrentIndex = "extra_current_index";

    /**
     * The CardBean must fit in an intent extra, since it is read back with getParcelableExtra.
     * currentIndex is the card's position in the card viewer, and it is only ever passed back to
     * CardsViewActivity.
     */
    public static void start(Context context, CardBean cardBean, int currentIndex) {
        Intent intent = new Intent();
        intent.setClass(context, CardExerciseActivity.class);
        intent.putExtra(extraData, cardBean);
        intent.putExtra(extraCurrentIndex, currentIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_erroe);
        init();
    }

    /**
     * loadData starts an asynchronous request, so the pager and the answer list are built later in
     * its callback and not before setupPageListener returns.
     */
    private void init() {
        setupTitle();
        loadData();
        setupPageListener();
    }

    private void loadData() {
        readIntentExtras();
        loadQuestions();
    }

    private void readIntentExtras() {
        // The null check keeps the extras from overwriting a card that is already held.
        // currentIndex defaults to 0 when its extra is absent.
        if (cardBean == null) {
            cardBean = getIntent().getParcelableExtra(extraData);
            currentIndex = getIntent().getIntExtra(extraCurrentIndex, 0);
        }
    }

    private void loadQuestions() {
        // Creating exerciseApi also acts as a once-only guard, so a second call never sends a
        // second request.
        if (exerciseApi == null) {
            exerciseApi = new ExerciseApi();
            exerciseApi.getQuestionsByCardId(cardBean.getCardId(), new SimpleObserver<QuestionsByCardPackageResultBean>() {
                @Override
                public void onSuccess(QuestionsByCardPackageResultBean questionsByCardPackageResultBean) {
                    questions = questionsByCardPackageResultBean.getList();
                    // A card with nothing to answer goes straight back to the cards, as the last
                    // page does.
                    if (questions == null || questions.isEmpty()) {
                        CardsViewActivity.startAtIndexWithDirection(CardExerciseActivity.this, currentIndex, true);
                        return;
                    }
                    // Both steps depend on questions being non-empty, which the check above
                    // guarantees.
                    setupPager();
                    initAnswers();
                }
            });
        }
    }

    ArrayList<String> answers;

    /**
     * Adds one empty string per question, so answers.size() equals questions.size() and
     * onAnswerQuestion can store by page index. For example, three questions give ["", "", ""]. A
     * list that already exists is left alone.
     */
    private void initAnswers() {
        if (answers == null) {
            answers = new ArrayList<>();
            if (answers.isEmpty()) {
                for (int i = 0; i < questions.size(); i++) {
                    answers.add("");
                }
            }
        }
    }

    private void setupTitle() {
        setTitle(R.string.exericse_card);
    }

    /**
     * Shows the 1-based position; for example, page index 2 of 5 questions reads as 3 of 5 in
     * question_index, with its digits resized to 20 by TextFormats. The button reads
     * look_for_analysis until the page shows its analysis. After that it reads the_next_question,
     * or card_result_learn_go on the last page.
     */
    private void updateQuestionView() {
        if (pagerAdapter != null) {
            mQuestionIndex.setVisibility(View.VISIBLE);
            mQuestionIndex.setText(TextFormats.resizeNumbers(getString(R.string.question_index, mViewPager.getCurrentItem() + 1, questions.size()), 20));
            mNextOrAnalysis.setVisibility(View.VISIBLE);
            if (pagerAdapter.getPrimaryFragment().isShowAnalysis()) {
                if (mViewPager.getCurrentItem() != questions.size() - 1) {
                    mNextOrAnalysis.setText(R.string.the_next_question);
                } else {
                    mNextOrAnalysis.setText(R.string.card_result_learn_go);
                }
            } else {
                mNextOrAnalysis.setText(R.string.look_for_analysis);
            }
        }
    }

    /**
     * This is the position handed to CardsViewActivity, not a question index.
     */
    int currentIndex = 0;
    /**
     * questions and pagerAdapter stay null until the card's questions arrive, and the pager's page
     * count is questions.size().
     */
    List<QuestionBean> questions;
    ViewPagerAdapter<ErroeQuestionFragment> pagerAdapter;

    private void setupPager() {
        pagerAdapter = new ViewPagerAdapter<ErroeQuestionFragment>(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a fresh fragment for its question. Answers from that fragment
                // reach onAnswerQuestion, which stores them at the pager's current item, not at
                // position.
                QuestionFragment questionFragment = ErroeQuestionFragment.newInstance(questions.get(position));
                questionFragment.setAnswerQuestionListener(CardExerciseActivity.this::onAnswerQuestion);
                return questionFragment;
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // The pager makes its first page only when laid out, which may come after this answer.
        mViewPager.post(this::updateQuestionView);
    }

    ExerciseApi exerciseApi;
    CardBean cardBean;

    @Override
    @OnClick({R.id.tv_next_or_analysis})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_next_or_analysis:
                if (pagerAdapter != null) {
                    // Once the analysis is shown, move on; otherwise reveal it first
                    if (pagerAdapter.getPrimaryFragment().isShowAnalysis()) {
                        if (mViewPager.getCurrentItem() != questions.size() - 1) {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        } else {
                            // The return to the card viewer and the upload happen together, and
                            // only while CardsViewActivity is on the ActivityStack. Otherwise the
                            // tap changes nothing but the refresh below.
                            if (indi.toaok.utils.core.ActivityStack.isActivityInStack(CardsViewActivity.class)) {
                                CardsViewActivity.startAtIndexWithDirection(this, currentIndex, true);
                                UploadUserQuestionService.startUpload(this, questions, answers);
                            }
                        }
                    } else {
                        pagerAdapter.getPrimaryFragment().setShowAnalysis(true);
                    }
                }
                // Runs after either branch, so the label switches from analysis to next as soon as
                // the analysis appears.
                updateQuestionView();
                break;
        }
    }

    /**
     * An answer lands on the page being shown. Answers are dropped until answers exists and
     * matches questions in length, and a later answer for the same page replaces the earlier one.
     */
    @Override
    public void onAnswerQuestion(String answer) {
        if (answers != null && answers.size() == questions.size()) {
            answers.set(mViewPager.getCurrentItem(), answer);
            Logger.info(answers.toString());
        }
    }

    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateQuestionView();
                // Adds one entry per selection while answers is shorter than questions. Once
                // initAnswers has run the lengths match, so nothing is added.
                if (answers.size() < questions.size()) {
                    answers.add("");
                    Logger.info("onPageSelected:" + position + "\nanswer" + answers);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
