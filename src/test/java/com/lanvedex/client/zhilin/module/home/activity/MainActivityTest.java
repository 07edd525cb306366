/*
 * Checks the main screen's toolbar as each bottom tab is selected, and the back key. openMain,
 * which other tests share, signs in the seeded user when no session exists, runs LaunchActivity
 * and builds MainActivity from the intent launch starts. The main test waits for the session's
 * uuid and checks the alias stored in the "jpush" preferences. It then walks the tabs and checks
 * which toolbar parts show and which screens the right icon opens. Pressing back sends the app to
 * the home screen rather than finishing.
 */
package com.lanvedex.client.zhilin.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.activity.MessageCenterActivity;
import com.lanvedex.client.zhilin.module.setting.activity.SettingActivity;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app signed in (as the seeded user unless one is) and follows Launch to Main. */
    public static MainActivity openMain() {
        // A test may sign in its own user first, and this check keeps that user instead of
        // replacing it.
        if (!UserSession.getInstance().isLoggedIn()) {
            TestAppContext.signInSeedUser();
        }
        ShadowActivity launch = shadowOf(Robolectric.setupActivity(LaunchActivity.class));
        TestAppContext.idleUntil(() -> launch.peekNextStartedActivity() != null);
        // MainActivity is built from launch's own intent, so it receives whatever launch puts in
        // it.
        return Robolectric.buildActivity(MainActivity.class, launch.getNextStartedActivity()).setup().get();
    }

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Class<?> next(MainActivity main) {
        // This consumes the started intent, so each call reads the screen started since the
        // previous call.
        return shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void tabsRestyleToolbarAndBackLeavesToHome() {
        MainActivity main = openMain();
        // The uuid is filled after the main screen opens. Only then is the "alias" value in the
        // "jpush" preferences checked, as "10001".
        TestAppContext.idleUntil(() -> !UserSession.getInstance().getUuid().isEmpty());
        assertEquals("10001", RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));

        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_left)).getText().toString());
        assertTrue(shown(main, R.id.img_title));
        main.findViewById(R.id.img_right).performClick();
        // On the home tab the right icon opens the message center.
        assertEquals(MessageCenterActivity.class, next(main));

        main.findViewById(R.id.tab_card).performClick();
        // The card tab is pager page 2. Both side icons hide and the title shows the card string.
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertFalse(shown(main, R.id.img_left));
        assertFalse(shown(main, R.id.img_right));
        assertEquals(main.getString(R.string.home_card), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

        main.findViewById(R.id.tab_curriculum).performClick();
        assertEquals(main.getString(R.string.home_curriculum), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shown(main, R.id.img_right));

        main.findViewById(R.id.tab_mine).performClick();
        // The mine tab hides the title, and there the right icon opens settings instead of the
        // message center.
        assertFalse(shown(main, R.id.tv_title));
        main.findViewById(R.id.img_right).performClick();
        assertEquals(SettingActivity.class, next(main));

        main.findViewById(R.id.tab_host).performClick();
        assertTrue(shown(main, R.id.img_left));
        assertFalse(shown(main, R.id.tv_title));

        // onKeyDown returns true, so the key is handled here. A CATEGORY_HOME intent is started
        // and the activity stays alive instead of finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
