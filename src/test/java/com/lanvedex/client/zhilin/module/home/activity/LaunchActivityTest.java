/*
 * Checks where LaunchActivity sends the app in three states: a first start, a start with
 * AppSettings enabled but nobody signed in, and a start with a user saved in UserSession.
 * routeFromLaunch runs the launch screen, waits until it has started its next screen, requires it
 * to finish, and returns the started screen's class.
 */
package com.lanvedex.client.zhilin.module.home.activity;

import com.lanvedex.client.zhilin.model.vo.UserInfo;
import com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivity;
import com.lanvedex.client.zhilin.prefs.AppSettings;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static Class<?> routeFromLaunch() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        ShadowActivity launch = shadowOf(activity);
        // The next screen is started after setup returns, so the app idles until an intent is
        // queued.
        TestAppContext.idleUntil(() -> launch.peekNextStartedActivity() != null);
        // The launch screen finishes itself, so back from the next screen does not return to it.
        assertTrue(activity.isFinishing());
        return shadowOf(launch.getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void firstLaunchOpensGuide() {
        assertEquals(GuideActivity.class, routeFromLaunch());
    }

    @Test
    public void nobodyLoggedInOpensSmsLogin() {
        // With this setting on, launch no longer goes to the guide as it does on a first start.
        AppSettings.getInstance().setEnabled(true);
        assertEquals(SmsLoginActivity.class, routeFromLaunch());
    }

    @Test
    public void storedUserOpensMain() {
        AppSettings.getInstance().setEnabled(true);
        UserInfo user = new UserInfo();
        user.setUid("1");
        user.setUphone("13800000001");
        // A saved session with an id and a phone is enough to go straight to the main screen.
        UserSession.getInstance().save(user);
        assertEquals(MainActivity.class, routeFromLaunch());
    }
}
