/*
 * Follows a first app start from LaunchActivity to the guide. The test pages to the last of the
 * guide's three pages, taps its start button and expects the SMS login screen, with the guide
 * finishing. A second launch must then skip the guide and open login directly.
 */
package com.lanvedex.client.zhilin.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    static Intent nextScreen(Activity activity) {
        // peekNextStartedActivity leaves the intent queued while the app idles.
        // getNextStartedActivity then takes it off, so each started screen is read once.
        TestAppContext.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideShowsThreePagesThenLoginAndIsNotShownAgain() {
        // Robolectric gives each test a fresh app, so this launch counts as the first and goes to
        // the guide.
        Intent toGuide = nextScreen(Robolectric.setupActivity(LaunchActivity.class));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(guide.isFinishing());

        // The pager keeps neighbouring pages as children too, so the loop looks through all of
        // them for a start button.
        pager.setCurrentItem(2);
        View start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_start_zhilin);
            if (button.getVisibility() == View.VISIBLE) {
                // At most one page may show its start button. If none shows, start stays null and
                // the click below fails.
                assertTrue(start == null);
                start = button;
            }
        }
        start.performClick();
        assertEquals(SmsLoginActivity.class, shadowOf(nextScreen(guide)).getIntentClass());
        // The guide finishes after handing over, so back does not return to it.
        assertTrue(guide.isFinishing());

        // The guide has already been shown, so this later launch goes straight to login.
        Intent later = nextScreen(Robolectric.setupActivity(LaunchActivity.class));
        assertEquals(SmsLoginActivity.class, shadowOf(later).getIntentClass());
    }
}
