package com.lanvedex.client.zhilin.module.exercise.activity;

import android.content.Intent;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.pageText;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.pick;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    @Test
    public void challengeTakesSingleAndMultipleAnswersThenOpensTheResult() {
        TestAppContext.signInNewUser("13911000301");
        QuestionsActivity challenge = ExerciseFlow.startLevel(ExerciseFlow.openExercises(), 0);
        assertEquals("1/3", text(challenge, R.id.tv_question_index));
        assertEquals("单选题", pageText(challenge, R.id.tv_question_type));
        pick(challenge, 0);
        assertEquals("2/3", text(challenge, R.id.tv_question_index));
        assertEquals("多选题", pageText(challenge, R.id.tv_question_type));
        pick(challenge, 3, 0);
        assertEquals("2/3", text(challenge, R.id.tv_question_index));
        pick(challenge, 1);
        assertEquals("3/3", text(challenge, R.id.tv_question_index));
        assertFalse(challenge.isFinishing());
        pick(challenge, 1);

        assertTrue(challenge.isFinishing());
        Intent result = shadowOf(challenge).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(Arrays.asList("A", "A、B、D", "B"), result.getSerializableExtra(ResultActivity.EXTRA_ANSWER));
    }
}
