/*
 * Signs in a new user and checks the daily sign-in screen. The button starts enabled with a count
 * of 0. One tap signs in, disables the button and raises the count to 1. A second tap only shows a
 * toast.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Test
    public void signsOnceADay() {
        // A fresh phone number gives a user with no sign-ins, so the tip starts at 0.
        TestAppContext.signInNewUser("13909000001");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        TextView button = sign.findViewById(R.id.tv_sign);
        TextView tip = sign.findViewById(R.id.tv_tip);
        // The button is enabled only once the sign state has loaded.
        TestAppContext.idleUntil(() -> button.isEnabled());
        assertEquals(sign.getString(R.string.sign_tip_label, 0), tip.getText().toString());

        button.performClick();
        TestAppContext.idleUntil(() -> !button.isEnabled());
        assertEquals(sign.getString(R.string.have_signed), button.getText().toString());
        assertEquals(sign.getString(R.string.sign_tip_label, 1), tip.getText().toString());

        // performClick runs the listener even on a disabled view, so this tap reaches the
        // already-signed path and its toast.
        button.performClick();
        TestAppContext.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertFalse(button.isEnabled());
        // performClick returns true when a listener ran, and the close button finishes the screen.
        assertTrue(sign.findViewById(R.id.iv_close).performClick() && sign.isFinishing());
    }
}
