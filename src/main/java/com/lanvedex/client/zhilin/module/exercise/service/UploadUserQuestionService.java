/*
 * Turns a user's answers to a set of questions into UserQuestion records, each marked right or
 * wrong, and uploads them in the background. startUpload pairs questions and answers by position,
 * puts the records into an intent and enqueues it as JobIntentService work. onHandleWork reads the
 * records back on the service's worker thread and sends them through ExerciseApi. The response is
 * not used.
 */
package com.lanvedex.client.zhilin.module.exercise.service;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.lanvedex.client.zhilin.api.exercise.ExerciseApi;
import com.lanvedex.client.zhilin.api.exercise.bean.response.SavaQuestionResultBean;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;
import com.lanvedex.client.zhilin.module.exercise.vo.UserQuestion;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class UploadUserQuestionService extends JobIntentService {
    /**
     * JobIntentService needs the same job id for every enqueue of one service class; this one is
     * used by enqueue.
     */
    public static final Integer JOB_ID = 3003;
    public static final String QUESTION_DATA_EXTRA = "extra_question_data";

    public static void startUpload(Context context, List<QuestionBean> questions, List<String> answers) {
        // A null list logs and enqueues nothing; two empty lists still enqueue an intent, which
        // onHandleWork then drops.
        if (questions == null || answers == null) {
            Logger.info("数据异常");
            return;
        }
        ArrayList<UserQuestion> userQuestions = new ArrayList<>();
        // zip pairs items by position and stops at the shorter list: five questions with three
        // answers give three records. Without a scheduler, fromIterable emits synchronously, so
        // the list is complete before the intent is built.
        Observable.zip(
                Observable.fromIterable(questions),
                Observable.fromIterable(answers),
                UploadUserQuestionService::buildUserQuestion)
                .subscribe(question -> addQuestion(userQuestions, question));
        Intent intent = new Intent(context.getApplicationContext(),
                UploadUserQuestionService.class);
        intent.putParcelableArrayListExtra(QUESTION_DATA_EXTRA, userQuestions);
        enqueue(context, intent);
    }

    private static UserQuestion buildUserQuestion(QuestionBean question, String answer) {
        UserQuestion userQuestion = new UserQuestion();
        userQuestion.setQuestionId(question.getQuestionId());
        // Status is "1" only when the answer string equals the right answer exactly; "BA" against
        // a right answer of "AB" gives "0".
        userQuestion.setStatus(question.getRightAnswer().equals(answer) ? "1" : "0");
        userQuestion.setType(question.getType());
        userQuestion.setUserAnswer(answer);
        return userQuestion;
    }

    private static void addQuestion(ArrayList questions, UserQuestion question) {
        questions.add(question);
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    static public void enqueue(Context context, Intent work) {
        // Uses the application context so the enqueued work does not hold on to the caller's
        // context.
        enqueueWork(context.getApplicationContext(),
                UploadUserQuestionService.class,
                JOB_ID,
                work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<UserQuestion> userQuestions = intent.getParcelableArrayListExtra(QUESTION_DATA_EXTRA);
        // A missing or empty list returns without making a request.
        if (userQuestions == null || userQuestions.isEmpty()) return;
        new ExerciseApi().saveUserQuestions(
                userQuestions,
                new SimpleObserver<SavaQuestionResultBean>() {
                    @Override
                    public void onSuccess(SavaQuestionResultBean data) {

                    }
                });
    }
}
