/*
 * Drives the exercise flow end to end under Robolectric and checks the result screen and what it
 * changes. Each test signs in a new user, opens the exercise screen, answers a level's three
 * questions through the ExerciseFlow helpers and gets the ResultActivity that follows. It checks
 * the result texts, the upload job that is scheduled, and the progress and level grid that the
 * exercise screen then shows. It also checks which level the result's challenge button starts. The
 * exercise screen updates its progress after the result appears, so assertions on it go through
 * awaitProgress.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.View;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.exercise.service.UploadUserQuestionService;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.openExercises;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.pick;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.result;
import static com.lanvedex.client.zhilin.util.TestAppContext.signInNewUser;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.startLevel;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.text;
import static com.lanvedex.client.zhilin.module.exercise.fragment.ExerciseFragmentTest.assertLevels;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** Answers level 1 (right: A, A、B、D, B) with the given first answer. */
    static ResultActivity takeLevelOne(ExerciseActivity exercises, int first) {
        // Level index 0 is level 1, and the later assertions check that its three questions count
        // toward the accuracy.
        QuestionsActivity challenge = startLevel(exercises, 0);
        // Options are zero-based, so 0 is A. With first = 0 the level is answered 3 of 3 right
        // (100%); with first = 1 (B) it is 2 of 3 (shown as 66%).
        pick(challenge, first);
        // A multi-answer question is answered by picking every listed option. 0, 1, 3 is A、B、D,
        // the right set.
        pick(challenge, 0, 1, 3);
        pick(challenge, 1);
        // The result screen opened after the last answer is what the caller asserts on.
        return result(challenge);
    }

    private static void awaitProgress(ExerciseActivity exercises, String progress) {
        // idleUntil keeps running the app until the progress text matches, so a progress update
        // that lands later than the result screen still passes.
        TestAppContext.idleUntil(() -> text(exercises, R.id.tv_progress).equals(progress));
    }

    private static int nextLevel(ResultActivity result) {
        // The challenge button starts a QuestionsActivity. getNextStartedActivity takes that
        // intent off the shadow's queue and returns the level it carries. If nothing was started,
        // next is null and the test fails there.
        ExerciseFlow.tap(result, R.id.btn_challenge);
        Intent next = shadowOf(result).getNextStartedActivity();
        return next.<LevelBean>getParcelableExtra("extra_current_level").getLevel();
    }

    @Test
    public void passedResultIsSavedAndOffersTheNextLevel() {
        // A new phone number gives a new user whose progress starts at 0/3, so earlier tests do
        // not shift the expected numbers.
        signInNewUser("13911000401");
        ExerciseActivity exercises = openExercises();
        ResultActivity result = takeLevelOne(exercises, 0);
        assertEquals("第1关", text(result, R.id.tv_level));
        assertEquals("正确率100%", text(result, R.id.tv_accuracy));
        assertEquals("完美通关", text(result, R.id.tv_result));
        assertEquals("挑战下一关", text(result, R.id.btn_challenge));
        // Passing a level leaves a pending job under UploadUserQuestionService.JOB_ID that runs
        // that service. If no job is pending, getPendingJob returns null and the next line fails.
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        assertEquals(UploadUserQuestionService.class.getName(),
                jobs.getPendingJob(UploadUserQuestionService.JOB_ID).getService().getClassName());

        // One of three levels passed: progress 1/3, and 1/3 of 100% is shown as 33%.
        awaitProgress(exercises, "闯关进度1/3");
        assertEquals("已完成33%", text(exercises, R.id.tv_completed));
        assertEquals("最高正确率100%", text(exercises, R.id.tv_maximum_accuracy));
        // Level 1 is marked passed, level 2 open and level 3 still locked.
        assertLevels(exercises, R.drawable.icon_clearance, R.drawable.icon_processing, R.drawable.icon_locked);
        // After a pass the button moves on, here from level 1 to level 2.
        assertEquals(2, nextLevel(result));
    }

    @Test
    public void levelPassesWhenAccuracyReachesItsRate() {
        // level 1's rate, 60%, is reached by 2 answers of 3 right and missed by 1
        signInNewUser("13911000402");
        ExerciseActivity exercises = openExercises();
        // Only the first answer is wrong, so 2 of 3 right gives 66%. That is at least the 60%
        // rate, so the level still counts as passed.
        ResultActivity result = takeLevelOne(exercises, 1);
        assertEquals("正确率66%", text(result, R.id.tv_accuracy));
        assertEquals("还不错", text(result, R.id.tv_result));
        awaitProgress(exercises, "闯关进度1/3");

        // Level 1 is taken again: B is right, A、B、C misses A、B、D, and the last B is right, so 1 of
        // 3 (33%) falls below 60%.
        QuestionsActivity challenge = startLevel(exercises, 0);
        pick(challenge, 1);
        pick(challenge, 0, 1, 2);
        pick(challenge, 1);
        result = result(challenge);
        assertEquals("正确率33%", text(result, R.id.tv_accuracy));
        assertEquals("闯关失败", text(result, R.id.tv_result));
        assertEquals("再次挑战", text(result, R.id.btn_challenge));
        // After a failure the button retries the same level, 1, instead of moving on.
        assertEquals(1, nextLevel(result));
    }

    @Test
    public void lastLevelPassedEndsTheLevelsAndIsTakenAgain() {
        signInNewUser("13911000404");
        ExerciseActivity exercises = openExercises();
        // Level 2 can only be started once level 1 is passed, so the level is passed first and the
        // test waits for 1/3.
        takeLevelOne(exercises, 0);
        awaitProgress(exercises, "闯关进度1/3");
        // Index 1 is level 2. These answers pass it, which the 2/3 progress confirms.
        QuestionsActivity challenge = startLevel(exercises, 1);
        pick(challenge, 0);
        pick(challenge, 3);
        pick(challenge, 0, 1, 3);
        result(challenge);
        awaitProgress(exercises, "闯关进度2/3");
        // Index 2 is level 3, the last of the three.
        challenge = startLevel(exercises, 2);
        pick(challenge, 2);
        pick(challenge, 1);
        pick(challenge, 0, 1, 2);
        ResultActivity result = result(challenge);

        assertEquals("恭喜你，已通过全部关卡", text(result, R.id.tv_result));
        // On the last level the challenge button is hidden, since there is no next level to offer.
        assertEquals(View.GONE, result.findViewById(R.id.btn_challenge).getVisibility());
        awaitProgress(exercises, "闯关进度3/3");
        assertEquals("已完成100%", text(exercises, R.id.tv_completed));
        // Tapping the hidden button through the helper still starts a level, and it is level 3
        // again, not a fourth.
        assertEquals(3, nextLevel(result));
    }

    @Test
    public void withoutALevelTheResultShowsNone() {
        // The intent carries no "extra_current_level", and the screen must still set up, with
        // empty level and result texts.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)).setup().get();
        assertEquals("", text(result, R.id.tv_level));
        assertEquals("", text(result, R.id.tv_result));
    }
}
