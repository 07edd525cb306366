/*
 * Checks sign-in by password and the password reset path. openPasswordLogin reaches
 * PasswordLoginActivity from the SMS login screen's right toolbar text, and signIn fills phone and
 * password, taps login and returns the next started intent. The first test checks the login button
 * against password length and that the session survives a relaunch. The second creates an account
 * by SMS and clears the session. It resets that account's password using the code recorded by the
 * test server, then signs in with the new password.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {

    public static PasswordLoginActivity openPasswordLogin() {
        SmsLoginActivity sms = SmsLoginActivityTest.openLogin();
        assertTrue(sms.findViewById(R.id.tv_right).isShown());
        sms.findViewById(R.id.tv_right).performClick();
        // The password screen is built from the intent the SMS screen started, so it gets what
        // that screen passes.
        return Robolectric.buildActivity(PasswordLoginActivity.class, shadowOf(sms).getNextStartedActivity()).setup().get();
    }

    public static Intent signIn(PasswordLoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // nextScreen waits for the started intent, since sign-in finishes after the click returns.
        return nextScreen(login);
    }

    @Test
    public void passwordOfEightToTwentyCharactersSignsInAndTheSessionIsKept() {
        PasswordLoginActivity login = openPasswordLogin();
        EditText password = login.findViewById(R.id.et_password);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        // Seven characters are too few, so the button stays disabled.
        password.setText("zhilin1");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // Twenty characters (six letters and fourteen digits) is the longest allowed length;
        // twenty-one, below, disables the button again.
        password.setText("zhilin12345678901234");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        password.setText("zhilin123456789012345");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        assertEquals(MainActivity.class, shadowOf(signIn(login, "13800000001", "zhilin123")).getIntentClass());
        // The session keeps the signed-in user's id, "10001" for this account.
        assertEquals("10001", UserSession.getInstance().getUid());
        // A relaunch goes straight to the main screen, so the session was stored and not only held
        // by the login screen.
        assertEquals(MainActivity.class, shadowOf(nextScreen(Robolectric.setupActivity(LaunchActivity.class))).getIntentClass());
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAndTheNewOneSignsIn() {
        // Signing in by SMS with a new number creates the account that is reset below. Clearing
        // the session afterwards makes login available again.
        nextScreen(SmsLoginActivityTest.signInBySms("13980000020"));
        UserSession.getInstance().clearUserInfo();
        PasswordLoginActivity login = openPasswordLogin();
        login.findViewById(R.id.forget_password).performClick();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        forget.findViewById(R.id.btn_confirm).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(forget).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.et_account)).setText("13980000020");
        reset.findViewById(R.id.random_verify_code).performClick();
        // The test server keeps each sent code by phone number, so the test waits until the code
        // for this number exists and types it in.
        TestAppContext.idleUntil(() -> TestAppContext.server.codes.get("13980000020") != null);
        ((EditText) reset.findViewById(R.id.et_verify_code)).setText(TestAppContext.server.codes.get("13980000020"));
        ((EditText) reset.findViewById(R.id.et_password)).setText("newpass2024");
        reset.findViewById(R.id.btn_confirm).performClick();
        // After the reset the screen shows a toast, finishes, and starts the password login screen
        // again with the intent kept as back.
        Intent back = nextScreen(reset);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        PasswordLoginActivity again = Robolectric.buildActivity(PasswordLoginActivity.class, back).setup().get();
        assertEquals(MainActivity.class, shadowOf(signIn(again, "13980000020", "newpass2024")).getIntentClass());
        // The session now holds the reset account's phone, showing that the new password signed in
        // that account.
        assertEquals("13980000020", UserSession.getInstance().getUphone());
    }
}
