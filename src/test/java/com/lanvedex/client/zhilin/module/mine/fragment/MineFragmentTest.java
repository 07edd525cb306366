/*
 * Checks the mine tab of the main screen: its profile comes from the server, its video history
 * reopens the player, and each row opens its screen. openMineTab goes from LaunchActivity to
 * MainActivity and selects the tab; FeedbackActivityTest and SettingActivityTest reuse it. call
 * sends an API request straight to the test server and returns only after its observer's
 * onSuccess. This lets a test change server state that the screen has not yet seen.
 */
package com.lanvedex.client.zhilin.module.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.player.PlayerApi;
import com.lanvedex.client.zhilin.api.user.UserApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.common.activity.LocalWebActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebPlayerActivity;
import com.lanvedex.client.zhilin.module.exercise.activity.MineErrorActivity;
import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.mine.activity.FeedbackActivity;
import com.lanvedex.client.zhilin.module.mine.activity.MineActivity;
import com.lanvedex.client.zhilin.module.setting.activity.PersonalInfoActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** From the app's start to the main screen with the mine tab chosen. */
    public static MainActivity openMineTab() {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // The next screen's intent is awaited with peek and then taken, as in
        // SmsLoginActivityTest.nextScreen.
        TestAppContext.idleUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The pager builds the tab's page on its next layout pass.
        TestAppContext.idleUntil(() -> main.findViewById(R.id.tv_nickname) != null);
        return main;
    }

    private static void call(java.util.function.Consumer<SimpleObserver<BaseResponse>> request) {
        // A mutable holder, because the anonymous observer can only capture an effectively final
        // local; only onSuccess sets it to 1.
        AtomicInteger done = new AtomicInteger();
        request.accept(new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                done.set(1);
            }
        });
        TestAppContext.idleUntil(() -> done.get() == 1);
    }

    @Test
    public void showsFetchedProfileAndReopensWatchedVideo() {
        TestAppContext.signInNewUser("13912000001");
        // Changed on the server only: the tab must show what /getPersonalInformation answers.
        call(o -> new UserApi().modifyName("十二号", o));
        // Saves one watch-history record on the server, so the tab's history list must show
        // exactly one item.
        call(o -> new PlayerApi().saveVideoHistory("102", "30", o));
        MainActivity main = openMineTab();

        TextView name = main.findViewById(R.id.tv_nickname);
        TestAppContext.idleUntil(() -> "十二号".equals(name.getText().toString()));
        RecyclerView videos = main.findViewById(R.id.video_histroy);
        TestAppContext.idleUntil(() -> videos.getAdapter().getItemCount() == 1);
        // Measures and lays out the list so that its first row exists as a child view to click.
        videos.measure(0, 0);
        videos.layout(0, 0, 1000, 1000);
        videos.getChildAt(0).findViewById(R.id.item_video_history_layout).performClick();

        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(WebPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra(WebPlayerActivity.EXTRA_URL).contains("id=1"));
        assertNotNull(player.getStringExtra(WebPlayerActivity.EXTRA_RECORD_ID));
    }

    @Test
    public void rowsOpenTheirScreens() {
        TestAppContext.signInNewUser("13912000002");
        MainActivity main = openMineTab();
        ShadowActivity shadow = shadowOf(main);
        // options and titles are parallel arrays: titles[i] is the text that assertRowShown checks
        // for options[i].
        int[] options = {R.id.cov_my_card, R.id.cov_my_curriculum, R.id.cov_my_score, R.id.cov_my_error,
                R.id.cov_contact_us, R.id.cov_feedback, R.id.cov_about_us};
        String[] titles = {"我的卡包", "我的课程", "我的成绩", "我的错题", "联系我们", "意见反馈", "关于我们"};
        for (int i = 0; i < options.length; i++) {
            TestAppContext.assertRowShown(main.findViewById(options[i]), titles[i]);
        }
        // rows and screens are parallel and differ from options: the head layout is added and
        // cov_my_score is left out. Two rows lead to MineActivity and two lead to
        // LocalWebActivity.
        int[] rows = {R.id.head_layout, R.id.cov_my_card, R.id.cov_my_curriculum, R.id.cov_my_error, R.id.cov_contact_us,
                R.id.cov_feedback, R.id.cov_about_us};
        Class<?>[] screens = {PersonalInfoActivity.class, MineActivity.class, MineActivity.class, MineErrorActivity.class,
                LocalWebActivity.class, FeedbackActivity.class, LocalWebActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent next = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each intent is consumed, then its screen is built and set up, so every destination
            // must start from the intent its row sent; asSubclass is needed because screens holds
            // Class<?>.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup();
        }
    }
}
