/*
 * Shows the outcome of a challenge round and reports it. onCreate loads the level, rank info,
 * questions and answers from the intent and scores them. It decides pass or fail against the
 * level's rate, sends the result to the server and starts an upload of the questions and answers,
 * then fills the views and sends a local broadcast. The two buttons open either the analysis
 * screen or a new round, both for a level chosen from the pass flag and the rank info. The fields
 * set in loadResult are shared by showResult and onClick, so loadResult must run first.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.exercise.ExerciseApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.base.activity.BaseToolbarActivity;
import com.lanvedex.client.zhilin.module.exercise.service.UploadUserQuestionService;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;
import com.lanvedex.client.zhilin.module.exercise.vo.RankLevelBean;
import com.lanvedex.client.zhilin.util.TextFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战结果
 */

public class ResultActivity extends BaseToolbarActivity {

    /**
     * Extra keys shared with the bundle handed to AnalysisActivity, which reuses this screen's
     * extras and adds EXTRA_WILL_LEVEL and EXTRA_IS_PASS.
     */
    public static final String EXTRA_QUESTION = "extra_question";
    public static final String EXTRA_ANSWER = "extra_answer";
    public static final String EXTRA_WILL_LEVEL = "extra_will_level";
    public static final String EXTRA_IS_PASS = "extra_is_pass";
    public static final String EXTRA_RANK_LEVEL = "extra_rank_level";
    public static final String EXTRA_CURRENT_LEVEL = "extra_current_level";

    @BindView(R.id.iv_result)
    ImageView mImgResult;

    @BindView(R.id.tv_level)
    TextView mTvLevel;

    @BindView(R.id.tv_accuracy)
    TextView mTvAccuracy;

    @BindView(R.id.tv_result)
    TextView mTvResult;

    @BindView(R.id.btn_challenge)
    Button mBtnChallenge;

    ExerciseApi exerciseRepository;

    RankLevelBean rankLevel;

    ArrayList<QuestionBean> questions;

    ArrayList<String> answers;

    LevelBean currentLevel;

    /**
     * Number of answers that match their question's right answer, or -1 when either list is
     * missing or the two differ in size.
     */
    int correctCount;

    /**
     * Whole-number percent from 0 to 100; stays 0 when scoring is not possible.
     */
    int accuracy;

    /**
     * True only when the accuracy, taken as a fraction, reaches the current level's rate.
     */
    boolean passed;

    /**
     * Questions go in as a parcelable list and answers as a Serializable ArrayList; loadResult
     * reads them back under the same keys.
     */
    public static void start(Context context,
                             LevelBean current,
                             ArrayList<QuestionBean> questionBeans,
                             ArrayList<String> answers,
                             RankLevelBean rankLevelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_CURRENT_LEVEL, current);
        bundle.putParcelableArrayList(EXTRA_QUESTION, questionBeans);
        bundle.putSerializable(EXTRA_ANSWER, answers);
        bundle.putParcelable(EXTRA_RANK_LEVEL, rankLevelBean);
        start(context, bundle);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_result);

        init();
    }

    private void init() {
        loadResult();
        showResult();
        sendResultBroadcast();
    }

    private void loadResult() {
        Intent intent = getIntent();
        if (null != intent) {
            // Each field is filled only while still null, so a value already present is kept.
            if (rankLevel == null) {
                rankLevel = intent.getParcelableExtra(EXTRA_RANK_LEVEL);
            }

            if (currentLevel == null) {
                currentLevel = intent.getParcelableExtra(EXTRA_CURRENT_LEVEL);
            }

            if (questions == null) {
                questions = intent.getParcelableArrayListExtra(EXTRA_QUESTION);
            }

            if (answers == null) {
                answers = (ArrayList<String>) intent.getSerializableExtra(EXTRA_ANSWER);
            }
        }

        correctCount = countCorrectAnswers(questions, answers);
        if (questions != null && questions.size() > 0 && currentLevel != null) {
            if (correctCount >= 0) {
                // Integer division floors the percent, e.g. 7 correct of 10 gives 70 and 2 of 3
                // gives 66; with a rate of 0.6, 70 gives 0.7 - 0.6 = 0.1, so the round passes. A
                // count of -1 leaves accuracy 0 and passed false.
                accuracy = correctCount * 100 / questions.size();
                float willRate = accuracy /100.0f - currentLevel.getRate();
                passed = (willRate >= 0);
            }
        }
        if (exerciseRepository == null) {
            exerciseRepository = new ExerciseApi();
        }


        // Sent every time this screen opens with a level, pass or fail. Accuracy is sent as a
        // fraction string, so 70 becomes "0.7". The response is ignored.
        if (currentLevel != null) {
            exerciseRepository.addChapter(
                    String.valueOf(currentLevel.getLevel()),
                    String.valueOf(accuracy/ 100.0f),
                    passed,
                    new SimpleObserver<BaseResponse>() {

                        @Override
                        public void onSuccess(BaseResponse response) {

                        }
                    });
        }

        // Started whatever the scoring outcome, with the lists exactly as read from the intent.
        UploadUserQuestionService.startUpload(this, questions, answers);
    }


    private void showResult() {
        if (currentLevel != null) {
            mTvLevel.setText(getString(R.string.result_level, currentLevel.getLevel() + ""));
            mTvAccuracy.setText(TextFormats.shadeNumbers(
                    getString(R.string.result_accuracy, accuracy), ContextCompat.getColor(this, R.color.color_FACD1D)));
            // The label is set first so that the completion text below can replace it.
            mTvResult.setText(getResultLabel(accuracy, passed));

            if (passed) {
                mImgResult.setImageResource(R.drawable.challenge_success);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.color_FACD1D));
                if (rankLevel != null) {
                    // Passing a level at or above the rank's max chapter number ends the
                    // challenge, so the challenge button is hidden.
                    if (currentLevel.getLevel() >= rankLevel.getMaxChapterNum()) {
                        mBtnChallenge.setVisibility(View.GONE);
                        mTvResult.setText(R.string.result_challenge_complete_label);
                    } else {
                        mBtnChallenge.setText(R.string.result_challenge_go);
                    }
                } else {
                    mBtnChallenge.setText(R.string.result_challenge_go);
                }
            } else {
                mImgResult.setImageResource(R.drawable.challenge_fail);
                mBtnChallenge.setText(R.string.result_challenge_again);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.color_33A990));
            }

        }
    }

    /**
     * Both buttons use the same target level. It is the next level only when passed, rank info is
     * present and a next level exists; otherwise it is the current level, so a fail retries it.
     */
    @OnClick({R.id.btn_challenge, R.id.btn_analysis})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        LevelBean willLevel = currentLevel;
        if (passed && rankLevel != null && rankLevel.getNextLevel(currentLevel) != null) {
            willLevel = rankLevel.getNextLevel(currentLevel);
        }

        switch (v.getId()) {
            case R.id.btn_analysis:
                // Reuses the launching extras, so the current level stays under its own key; if
                // there are none, null is passed on without the added values.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    bundle.putParcelable(EXTRA_WILL_LEVEL, willLevel);
                    bundle.putParcelableArrayList(EXTRA_QUESTION, questions);
                    bundle.putSerializable(EXTRA_ANSWER, answers);
                    bundle.putParcelable(EXTRA_RANK_LEVEL, rankLevel);
                    bundle.putBoolean(EXTRA_IS_PASS, passed);
                }
                AnalysisActivity.startWithBundle(this, bundle);
                break;
            case R.id.btn_challenge:
                // Starts a fresh round without finishing this screen.
                QuestionsActivity.start(this, willLevel, rankLevel);
                break;
        }
    }

    private void sendResultBroadcast() {
        // A local broadcast reaches only receivers registered in this app's process; it carries no
        // extras.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lanvedex.client.zhilin.exervise_result"));
    }

    /**
     * Compares each answer with its question's right answer at the same index by exact string
     * equality. A multiple-choice answer counts only if its text, order and separators match
     * exactly; e.g. 8 matches out of 10 return 8.
     */
    private int countCorrectAnswers(List<QuestionBean> questions,
                                    List<String> answers) {
        if (questions == null || answers == null) {
            return -1;
        }

        if (questions.size() != answers.size()) {
            return -1;
        }

        int correctCount = 0;
        for (int i = 0; i < questions.size(); i++) {
            QuestionBean question = questions.get(i);
            String answer = answers.get(i);
            if (question.getRightAnswer().equals(answer)) {
                correctCount++;
            }
        }

        return correctCount;
    }

    /**
     * Gives a graded label only for a pass, e.g. 85 gives the excellent label, and 55 gives the
     * plain success label when the level's rate allows a pass that low; any fail gives the fail
     * label.
     */
    private CharSequence getResultLabel(int accuracy, boolean passed) {
        if (passed) {
            if (accuracy >= 90) {
                return getString(R.string.result_perfect_lable);
            } else if (accuracy >= 80) {
                return getString(R.string.result_excellent_lable);
            } else if (accuracy >= 70) {
                return getString(R.string.result_very_good_lable);
            } else if (accuracy >= 60) {
                return getString(R.string.result_pretty_good_lable);
            } else {
                return getString(R.string.result_success_lable);
            }
        } else {
            return getString(R.string.result_fail_lable);
        }
    }
}
