/*
 * Checks the exercise screen's level grid and progress texts for a new user, reached both from the
 * main screen's exercise tab and from the home list's exercise option. It also provides
 * assertLevels, which other tests use to compare each level cell's background and number
 * visibility with an expected passed, open or locked state. A unit check covers a rank list with
 * no levels.
 */
package com.lanvedex.client.zhilin.module.exercise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.exercise.activity.ExerciseActivity;
import com.lanvedex.client.zhilin.module.exercise.vo.RankLevelBean;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.lanvedex.client.zhilin.util.TestAppContext.signInNewUser;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.text;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.waitForLevels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseFragmentTest {

    /** The level grid's backgrounds: passed, open or locked. */
    public static void assertLevels(Activity activity, int... backgrounds) {
        RecyclerView levels = activity.findViewById(R.id.recycler_level);
        // Every level must be laid out as a child of the grid, so three levels give three
        // children. This only works while the whole grid fits on screen.
        assertEquals(backgrounds.length, levels.getChildCount());
        for (int i = 0; i < backgrounds.length; i++) {
            View level = levels.getChildAt(i).findViewById(R.id.item_level_layout);
            // The shadow reports which drawable resource the cell background was created from, so
            // the state is compared by resource id.
            assertEquals(backgrounds[i], shadowOf(level.getBackground()).getCreatedFromResId());
            // A locked cell hides its level number and any other cell shows it.
            assertEquals(backgrounds[i] == R.drawable.icon_locked ? View.GONE : View.VISIBLE,
                    level.findViewById(R.id.tv_level).getVisibility());
        }
    }

    private static void assertFreshProgress(Activity activity) {
        // For a new user the progress texts are all zero and only the first of three levels is
        // open.
        assertEquals("已完成0%", text(activity, R.id.tv_completed));
        assertEquals("闯关进度0/3", text(activity, R.id.tv_progress));
        assertEquals("最高正确率0%", text(activity, R.id.tv_maximum_accuracy));
        assertLevels(activity, R.drawable.icon_processing, R.drawable.icon_locked, R.drawable.icon_locked);
    }

    @Test
    public void exerciseTabAndHomeOptionShowTheLevels() {
        signInNewUser("13911000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_exercise).performClick();
        // waitForLevels gives back an activity once the grid is loaded, so the fresh-progress
        // assertions run on the loaded screen.
        assertFreshProgress(waitForLevels(main));

        RecyclerView home = main.findViewById(R.id.recycler_home);
        ArrayList<View> options = new ArrayList<>();
        // The home list fills in later. findViewsWithText appends the views whose text matches to
        // options, so the loop idles until at least one is found.
        TestAppContext.idleUntil(() -> {
            home.findViewsWithText(options, "练习", View.FIND_VIEWS_WITH_TEXT);
            return !options.isEmpty();
        });
        View option = options.get(0);
        // The match is a text view inside the option, so the loop climbs the parents until it
        // reaches the clickable item_home_option row.
        while (option.getId() != R.id.item_home_option) {
            option = (View) option.getParent();
        }
        option.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), next.getComponent().getClassName());
        // The exercise screen is built from the started intent itself, so the title it carries is
        // what tv_title shows.
        ExerciseActivity exercises = Robolectric.buildActivity(ExerciseActivity.class, next).setup().get();
        assertEquals("练习", text(exercises, R.id.tv_title));
        assertFreshProgress(waitForLevels(exercises));

        // The static start helper must also launch ExerciseActivity from another activity.
        ExerciseActivity.start(main);
        assertEquals(ExerciseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExamWithoutLevelsHasNoneCompleted() {
        RankLevelBean rank = new RankLevelBean();
        rank.setList(new ArrayList<>());
        // An empty level list gives null for the completed level, not a level or zero.
        assertNull(rank.getCompletedLevel());
    }
}
