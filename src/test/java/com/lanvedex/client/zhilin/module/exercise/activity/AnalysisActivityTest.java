/*
 * Checks the answer review after the first level: the result screen's analysis button opens it,
 * each page shows the right answer against the user's, and the last page's button starts the next
 * level's challenge.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.content.Intent;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.TestAppContext;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.pageText;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.tap;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalysisActivityTest {

    @Test
    public void analysisShowsEachAnswerAndGoesOnToTheNextLevel() {
        TestAppContext.signInNewUser("13911000501");
        ResultActivity result = ResultActivityTest.takeLevelOne(ExerciseFlow.openExercises(), 1);
        tap(result, R.id.btn_analysis);
        AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();

        assertEquals("1/3", text(analysis, R.id.tv_question_index));
        assertEquals("正确答案：A", pageText(analysis, R.id.tv_right_answer));
        assertEquals("你的答案：B", pageText(analysis, R.id.tv_your_answer));
        assertEquals("下一题", text(analysis, R.id.tv_next_or_analysis));
        tap(analysis, R.id.tv_next_or_analysis);
        // On the second question several picks are shown joined by 、.
        assertEquals("你的答案：A、B、D", pageText(analysis, R.id.tv_your_answer));
        tap(analysis, R.id.tv_next_or_analysis);
        assertEquals("3/3", text(analysis, R.id.tv_question_index));
        // On the last of the three pages the button offers the next level instead of the next
        // question.
        assertEquals("挑战下一关", text(analysis, R.id.tv_next_or_analysis));

        tap(analysis, R.id.tv_next_or_analysis);
        Intent next = shadowOf(analysis).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
        // The started challenge carries level 2 under extra_current_level, one past the level just
        // reviewed.
        assertEquals(2, next.<LevelBean>getParcelableExtra("extra_current_level").getLevel());
    }
}
