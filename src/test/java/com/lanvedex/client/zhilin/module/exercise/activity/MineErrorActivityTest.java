/*
 * Checks the wrong-question book. Two questions are saved for a fresh user through ExerciseApi,
 * then the mine tab's entry opens MineErrorActivity, where each page is answered or revealed and
 * its analysis shown. Finishing the last page starts the screen again and leaves an upload job
 * pending with the JobScheduler.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.exercise.ExerciseApi;
import com.lanvedex.client.zhilin.api.exercise.bean.response.SavaQuestionResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.exercise.service.UploadUserQuestionService;
import com.lanvedex.client.zhilin.module.exercise.vo.UserQuestion;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.pageText;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.pick;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.tap;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineErrorActivityTest {

    @Test
    public void wrongQuestionsAreAnsweredRevealedAndUploaded() {
        TestAppContext.signInNewUser("13911000601");
        // Both questions are saved with status "0", and the list below shows exactly these two.
        UserQuestion wrong = new UserQuestion();
        wrong.setQuestionId("103");
        wrong.setStatus("0");
        UserQuestion wrong2 = new UserQuestion();
        wrong2.setQuestionId("105");
        wrong2.setStatus("0");
        boolean[] saved = {false};
        // The save goes through the app's own API and the test idles until its observer reports
        // success, so the list exists on the server before the screen opens.
        new ExerciseApi().saveUserQuestions(Arrays.asList(wrong, wrong2), new SimpleObserver<SavaQuestionResultBean>() {
            @Override
            public void onSuccess(SavaQuestionResultBean result) {
                saved[0] = true;
            }
        });
        TestAppContext.idleUntil(() -> saved[0]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        tap(main, R.id.cov_my_error);
        Intent errors = shadowOf(main).getNextStartedActivity();
        MineErrorActivity activity = Robolectric.buildActivity(MineErrorActivity.class, errors).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TestAppContext.idleUntil(() -> pager.getAdapter() != null);

        assertEquals("1/2", text(activity, R.id.tv_question_index));
        assertEquals("艾宾浩斯遗忘曲线说明遗忘的进程是？", pageText(activity, R.id.tv_question));
        // Before an answer is revealed the button reads 查看解析; picking option A and tapping it
        // shows the right answer B, the user's A and the analysis text.
        assertEquals("查看解析", text(activity, R.id.tv_next_or_analysis));
        pick(activity, 0);
        tap(activity, R.id.tv_next_or_analysis);
        assertEquals("正确答案：B", pageText(activity, R.id.tv_right_answer));
        assertEquals("你的答案：A", pageText(activity, R.id.tv_your_answer));
        assertEquals("遗忘在学习之后立即开始，最初速度很快，以后逐渐缓慢。", pageText(activity, R.id.tv_analysis));
        assertEquals("下一题", text(activity, R.id.tv_next_or_analysis));
        // Tapping 下一题 moves to the second of the two questions.
        tap(activity, R.id.tv_next_or_analysis);
        assertEquals("2/2", text(activity, R.id.tv_question_index));
        // Tapping on the last page without any pick changes the button to 继续答题.
        tap(activity, R.id.tv_next_or_analysis);
        assertEquals("继续答题", text(activity, R.id.tv_next_or_analysis));

        // Tapping it starts MineErrorActivity again and leaves the UploadUserQuestionService job
        // pending under its JOB_ID; the job is only checked as scheduled, not run.
        tap(activity, R.id.tv_next_or_analysis);
        assertEquals(MineErrorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        assertNotNull(jobs.getPendingJob(UploadUserQuestionService.JOB_ID));
    }
}
