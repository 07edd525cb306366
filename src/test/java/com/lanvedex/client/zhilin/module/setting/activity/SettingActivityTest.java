package com.lanvedex.client.zhilin.module.setting.activity;

import android.content.Intent;
import android.os.Looper;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.login.activity.PasswordLoginActivityTest;
import com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivity;
import com.lanvedex.client.zhilin.storage.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void signOutClearsTheSessionAndShowsLoginInAClearedTask() {
        Intent toMain = PasswordLoginActivityTest.signIn(PasswordLoginActivityTest.openPasswordLogin(), "13800000001", "zhilin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        main.findViewById(R.id.img_right).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.btn_sign_out).performClick();
        // Runs the tap debouncer's re-enable, which is shared by every screen's bound clicks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserSession.getInstance().isLoggedIn());
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmsLoginActivity.class, shadowOf(toLogin).getIntentClass());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags());
    }
}
