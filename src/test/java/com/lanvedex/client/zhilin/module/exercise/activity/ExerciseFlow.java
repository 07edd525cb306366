package com.lanvedex.client.zhilin.module.exercise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.adapter.ViewPagerAdapter;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.robolectric.Shadows.shadowOf;

/** Steps of the level exercise that several tests take, as a user takes them. */
public class ExerciseFlow {

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the exercise screen as the home option does and waits for its levels. */
    public static ExerciseActivity openExercises() {
        return waitForLevels(Robolectric.buildActivity(ExerciseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class)).setup().get());
    }

    public static <T extends Activity> T waitForLevels(T activity) {
        RecyclerView levels = activity.findViewById(R.id.recycler_level);
        TestAppContext.idleUntil(() -> levels.getChildCount() > 0);
        return activity;
    }

    /** Taps a level of the grid (0 = the first) and returns its dialog. */
    public static android.app.Dialog tapLevel(Activity exercises, int position) {
        RecyclerView levels = exercises.findViewById(R.id.recycler_level);
        levels.getChildAt(position).findViewById(R.id.item_level).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms a level's dialog and returns the challenge it starts, with its questions loaded. */
    public static QuestionsActivity startLevel(Activity exercises, int position) {
        tapLevel(exercises, position).findViewById(R.id.btn_confirm).performClick();
        return challenge(shadowOf(exercises).getNextStartedActivity());
    }

    public static QuestionsActivity challenge(Intent intent) {
        QuestionsActivity challenge = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        ViewPager pager = challenge.findViewById(R.id.view_pager);
        TestAppContext.idleUntil(() -> pager.getAdapter() != null);
        return challenge;
    }

    /** A text of the page that the activity's pager shows. */
    public static String pageText(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((TextView) ((ViewPagerAdapter<?>) pager.getAdapter()).getPrimaryFragment().getView()
                .findViewById(id)).getText().toString();
    }

    /** Taps a view bound by ButterKnife, which takes taps again once the main looper has run. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks options (0 = A) of the page a pager shows. */
    public static void pick(Activity activity, int... options) {
        for (int option : options) {
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = activity.findViewById(R.id.view_pager);
            RecyclerView answers = ((ViewPagerAdapter<?>) pager.getAdapter()).getPrimaryFragment()
                    .getView().findViewById(R.id.recycler_answer);
            answers.getChildAt(option).findViewById(R.id.item_answer_layout).performClick();
        }
    }

    /** The result screen that the finished challenge opened. */
    public static ResultActivity result(QuestionsActivity challenge) {
        return Robolectric.buildActivity(ResultActivity.class, shadowOf(challenge).getNextStartedActivity()).setup().get();
    }
}
