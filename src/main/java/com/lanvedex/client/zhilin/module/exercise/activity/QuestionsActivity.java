/*
 * Runs one challenge round. It reads the level and rank info from the launching intent, fetches
 * that level's questions once, shows one question per ViewPager page and records the user's answer
 * for each page by index. Each answer arrives through onAnswerQuestion from a QuestionFragment; it
 * is stored at the current page index and the pager advances. Answering the last page hands the
 * questions, answers and levels to ResultActivity and closes this screen. The answers list is only
 * created after the questions arrive, so answer callbacks before then are ignored.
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

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.exercise.ExerciseApi;
import com.lanvedex.client.zhilin.api.exercise.bean.response.ExerciseQuestionsResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.common.adapter.ViewPagerAdapter;
import com.lanvedex.client.zhilin.module.exercise.adapter.AnswerAdapter;
import com.lanvedex.client.zhilin.module.exercise.fragment.QuestionFragment;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;
import com.lanvedex.client.zhilin.module.exercise.vo.RankLevelBean;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.TextFormats;

import java.util.ArrayList;

/**
 * 答题列表
 */

public class QuestionsActivity extends BaseToolbarActivity implements AnswerAdapter.AnswerQuestionListener {

    /**
     * Intent extra keys; start writes both and readIntentExtras reads them back under the same
     * names.
     */
    private final static String EXTRA_CURRENT_LEVEL = "extra_current_level";
    private final static String EXTRA_RANK_LEVEL = "extra_rank_level";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_question_index)
    TextView mQuestionIndex;

    LevelBean currentLevel;                                                   // 当前级别

    RankLevelBean rankLevel;                                                  // 排行榜等级信息

    ArrayList<QuestionBean> questions;                                        // 问题列表

    ArrayList<String> answers;                                                // 用户答案列表

    ExerciseApi exerciseRepository;                                           // 网络请求

    ViewPagerAdapter<QuestionFragment> pagerAdapter;

    /**
     * Launches a round for the given level with both beans as parcelable extras; level must be
     * non-null, since fetchQuestions dereferences currentLevel.
     */
    public static void start(Context context, LevelBean level, RankLevelBean rankLevelBean) {
        Intent intent = new Intent();
        intent.setClass(context, QuestionsActivity.class);
        intent.putExtra(EXTRA_CURRENT_LEVEL, level);
        intent.putExtra(EXTRA_RANK_LEVEL, rankLevelBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);

        init();
    }

    /**
     * Order matters: loadData only starts the request, so setupListeners runs while the pager
     * still has no adapter; the adapter is attached later from the network callback.
     */
    private void init() {
        setupToolbar();
        loadData();
        setupListeners();
    }

    private void setupToolbar() {
        setTitle(R.string.exericse_card);
    }

    private void loadData() {
        readIntentExtras();
        fetchQuestions();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            // Each field is filled only while still null, so a value already present is kept.
            if (rankLevel == null) {
                rankLevel = intent.getParcelableExtra(EXTRA_RANK_LEVEL);
            }

            if (currentLevel == null) {
                currentLevel = intent.getParcelableExtra(EXTRA_CURRENT_LEVEL);
            }
        }
    }

    private void fetchQuestions() {
        // The repository doubles as a once-only flag: a second call on the same instance neither
        // creates a new api nor re-requests the questions.
        if (exerciseRepository == null) {
            exerciseRepository = new ExerciseApi();

            exerciseRepository.getChallengeQuestions(currentLevel.getLevel(),
                    new SimpleObserver<ExerciseQuestionsResultBean>() {
                        @Override
                        public void onSuccess(ExerciseQuestionsResultBean response) {
                            // The pager is built before the answers list is sized, so
                            // onAnswerQuestion stays a no-op until this callback has finished.
                            questions = response.getList();
                            setupViewPager();
                            initAnswers();
                        }
                    });
        }
    }

    /**
     * Creates one empty-string slot per question, e.g. 10 questions give 10 slots, so
     * onAnswerQuestion can set by page index; nothing happens if the list already exists.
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

    /**
     * Shows the 1-based current page against the total, e.g. page index 3 with 10 questions passes
     * 4 and 10 to the question_index format before TextFormats.resizeNumbers is applied with 20.
     */
    private void updateQuestionIndex() {
        mQuestionIndex.setVisibility(View.VISIBLE);
        mQuestionIndex.setText(TextFormats.resizeNumbers(getString(R.string.question_index,
                mViewPager.getCurrentItem() + 1,
                questions.size()),
                20));
    }

    private void setupViewPager() {
        if (questions != null) {
            updateQuestionIndex();
        }

        // Each page builds a fresh QuestionFragment for questions.get(position) and routes its
        // answer callback back to this activity; the page count follows questions.size().
        pagerAdapter = new ViewPagerAdapter<QuestionFragment>(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                QuestionFragment fragment = QuestionFragment.newInstance(
                        questions.get(position));
                fragment.setAnswerQuestionListener(QuestionsActivity.this::onAnswerQuestion);
                return fragment;
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        };

        mViewPager.setAdapter(pagerAdapter);
    }

    private void setupListeners() {
        // A page reached by a swipe shows its own number too.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateQuestionIndex();
            }
        });
    }

    @Override
    public void onAnswerQuestion(String answer) {
        // Answers are ignored until initAnswers has run and both lists line up, because set()
        // below indexes answers by page position.
        if (answers == null || answers.size() != questions.size()) {
            return;
        }

        answers.set(mViewPager.getCurrentItem(), answer);
        Logger.info(answers.toString());
        // A multiple-choice question stays until as many options are picked as its answer has.
        QuestionBean question = questions.get(mViewPager.getCurrentItem());
        // Example: a right answer that splits into three parts and a given answer that splits into
        // two keep the pager on this page; an empty answer also stays.
        if ("2".equals(question.getType()) && (answer.isEmpty() || TextFormats.splitByDunhao(answer).length
                < TextFormats.splitByDunhao(question.getRightAnswer()).length)) {
            return;
        }

        // 翻页前记下已作答的位置
        int answeredPosition = mViewPager.getCurrentItem();
        goToNextQuestion();
        // goToNextQuestion does not move on the last page, so the captured position, not the
        // pager's, decides whether the round ends.
        finishIfLastQuestion(answeredPosition);
    }

    /**
     * Ends the round only when the answered page is the last one, e.g. position 9 of 10 questions,
     * passing both lists to ResultActivity before finishing this activity.
     */
    private void finishIfLastQuestion(int position) {
        if (position == questions.size() - 1 &&
                questions.size() == answers.size()) {
            ResultActivity.start(this, currentLevel, questions, answers,
                    rankLevel);
            finish();
        }
    }

    private void goToNextQuestion() {
        // Advances only while a later page exists; the page-change listener refreshes the label as
        // well.
        if (mViewPager.getCurrentItem() < questions.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            // 更新底部
            updateQuestionIndex();
        }
    }

}
