/*
 * Checks the dialog that opens when a level cell is tapped on the exercise screen for a new user.
 * The test reads its level, current accuracy and pass rate, closes it with the close icon, and
 * shows that a locked level opens no dialog. Confirming the first level's dialog then starts
 * QuestionsActivity with level 1 in "extra_current_level".
 */
package com.lanvedex.client.zhilin.module.exercise.widget;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.exercise.activity.ExerciseActivity;
import com.lanvedex.client.zhilin.module.exercise.activity.QuestionsActivity;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.openExercises;
import static com.lanvedex.client.zhilin.util.TestAppContext.signInNewUser;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.tapLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDialogTest {

    private static String text(Dialog dialog, int id) {
        // The cast needs the id to name a TextView in the dialog's layout.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void levelDialogShowsRatesClosesAndStartsTheChallenge() {
        signInNewUser("13911000201");
        ExerciseActivity exercises = openExercises();
        Dialog dialog = tapLevel(exercises, 0);
        assertTrue(dialog.isShowing());
        assertEquals("第一关", text(dialog, R.id.tv_level));
        // A new user has no answers yet, so the current accuracy is 0% against level one's 60%
        // rate.
        assertEquals("当前正确率0%", text(dialog, R.id.tv_accuracy));
        assertEquals("正确率达到60%即可通关", text(dialog, R.id.tv_prompt));
        // Closing dismisses the dialog without starting any screen, as the assertion on the
        // started activity below shows.
        dialog.findViewById(R.id.iv_dialog_close).performClick();
        assertFalse(dialog.isShowing());
        // Index 1 is still locked, so its dialog is not showing.
        assertFalse(tapLevel(exercises, 1).isShowing());
        assertNull(shadowOf(exercises).getNextStartedActivity());

        // Confirming a new dialog for level one is what starts the challenge.
        tapLevel(exercises, 0).findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(exercises).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), next.getComponent().getClassName());
        // Grid index 0 is passed on as level number 1.
        assertEquals(1, next.<LevelBean>getParcelableExtra("extra_current_level").getLevel());
    }
}
