/*
 * Signs users in through the SMS-code and third-party paths and checks where each path lands and
 * what UserSession then holds. openLogin starts from LaunchActivity with the enabled setting on.
 * signInBySms types a phone, requests a code and types the server's code into the verify screen's
 * six boxes. nextScreen waits for the next started intent and takes it.
 * PerfectInformationActivityTest reuses these helpers. The third-party account that the login flow
 * sees comes from a system property, which the @After method clears so no test leaks it into the
 * next.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.prefs.AppSettings;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {

    /**
     * Verify-screen digit boxes in typing order; typeCode fills box i with character i of the
     * code.
     */
    static final int[] CODE_BOXES = {R.id.et_num_1, R.id.et_num_2, R.id.et_num_3, R.id.et_num_4, R.id.et_num_5, R.id.et_num_6};

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so the wait uses the
     * non-consuming peek and only then takes the intent; a second call for the same start would
     * get the following intent or null.
     */
    public static Intent nextScreen(Activity activity) {
        TestAppContext.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The login screen as a later launch (guide seen, nobody signed in) opens it. */
    static SmsLoginActivity openLogin() {
        AppSettings.getInstance().setEnabled(true);
        Intent toLogin = nextScreen(Robolectric.setupActivity(LaunchActivity.class));
        return Robolectric.buildActivity(SmsLoginActivity.class, toLogin).setup().get();
    }

    /** Types the phone, asks for a code and types the code the server sent; returns the code screen. */
    static SmsVerifyCodeActivity signInBySms(String phone) {
        SmsLoginActivity login = openLogin();
        EditText phoneField = login.findViewById(R.id.et_phone_number);
        // Ten digits must leave the code button disabled, and the eleventh digit is appended as a
        // further edit. For 13980000010 the field then reads 139 8000 0010, by the format asserted
        // below.
        phoneField.setText(phone.substring(0, 10));
        assertFalse(login.findViewById(R.id.btn_get_sms_code).isEnabled());
        phoneField.append(phone.substring(10));
        assertEquals(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7), phoneField.getText().toString());
        assertTrue(login.findViewById(R.id.btn_get_sms_code).isEnabled());
        login.findViewById(R.id.btn_get_sms_code).performClick();
        SmsVerifyCodeActivity verify = Robolectric.buildActivity(SmsVerifyCodeActivity.class, nextScreen(login)).setup().get();
        // The test server keeps the code it sent for each phone; typeCode needs that code to be at
        // least six characters long, or substring throws.
        typeCode(verify, TestAppContext.server.codes.get(phone));
        return verify;
    }

    static void typeCode(Activity verify, String code) {
        for (int i = 0; i < CODE_BOXES.length; i++) {
            ((EditText) verify.findViewById(CODE_BOXES[i])).setText(code.substring(i, i + 1));
        }
    }

    @After
    public void clearAuthAccount() {
        System.clearProperty("umeng.auth.account");
    }

    @Test
    public void smsCodeSignsInANewUserAndOpensProfileCompletion() {
        Intent next = nextScreen(signInBySms("13980000001"));
        assertEquals(PerfectInformationActivity.class, shadowOf(next).getIntentClass());
        assertEquals("13980000001", UserSession.getInstance().getUphone());
    }

    @Test
    public void smsCodeSignsInARegisteredUserAndOpensMain() {
        Intent next = nextScreen(signInBySms("13800000001"));
        assertEquals(MainActivity.class, shadowOf(next).getIntentClass());
        assertEquals("10001", UserSession.getInstance().getUid());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndResendWaitsSixtySeconds() {
        SmsLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13980000002");
        login.findViewById(R.id.btn_get_sms_code).performClick();
        Intent toVerify = nextScreen(login);
        // The countdown starts as the screen is made; frames drawn later move the clock on too.
        long started = SystemClock.uptimeMillis();
        SmsVerifyCodeActivity verify = Robolectric.buildActivity(SmsVerifyCodeActivity.class, toVerify).setup().get();
        String code = TestAppContext.server.codes.get("13980000002");
        // Picks a code that always differs from the sent one: 111111 when the server sent 000000,
        // otherwise 000000.
        typeCode(verify, code.equals("000000") ? "111111" : "000000");
        TestAppContext.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivity());

        // Cleared and typed again: a delete in the first empty box clears the box before it.
        verify.mVerifyCodeView.clear();
        EditText second = verify.findViewById(CODE_BOXES[1]);
        ((EditText) verify.findViewById(CODE_BOXES[0])).setText("1");
        second.setText("2");
        verify.findViewById(CODE_BOXES[2]).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", second.getText().toString());
        assertTrue(second.isFocused());

        TextView resend = verify.findViewById(R.id.tv_count_down_timer);
        assertFalse(resend.isEnabled());
        // Advances the clock to 59 s after started. If started was 1000 ms and frames have moved
        // the clock to 1500 ms, this idles 58500 ms to reach 60000 ms, and resend must still be
        // disabled. The next 2 s reach 61 s, by which time resend must be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 59000 - SystemClock.uptimeMillis()));
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(resend.isEnabled());
        resend.performClick();
        // Resending restarts the countdown, and the server's stored code for the phone must then
        // differ from the first one.
        TestAppContext.idleUntil(() -> !resend.isEnabled());
        assertFalse(code.equals(TestAppContext.server.codes.get("13980000002")));
    }

    @Test
    public void newThirdPartyAccountBindsAPhoneAndAKnownOneSignsStraightIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sets the account, an id and then a display name after a comma, that this test expects
        // the third-party sign-in to yield.
        System.setProperty("umeng.auth.account", "wx-8001,微信同学");
        SmsLoginActivity login = openLogin();
        login.findViewById(R.id.iv_wechart).performClick();
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, nextScreen(login)).setup().get();
        ((EditText) bind.findViewById(R.id.et_account)).setText("13980000003");
        bind.findViewById(R.id.random_verify_code).performClick();
        TestAppContext.idleUntil(() -> !bind.findViewById(R.id.random_verify_code).isEnabled());
        // An edit of the number during the countdown leaves the code button disabled.
        ((EditText) bind.findViewById(R.id.et_account)).setText("13980000003");
        assertFalse(bind.findViewById(R.id.random_verify_code).isEnabled());
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(TestAppContext.server.codes.get("13980000003"));
        bind.findViewById(R.id.btn_confirm).performClick();
        assertEquals(PerfectInformationActivity.class, shadowOf(nextScreen(bind)).getIntentClass());
        // Kept to prove that the second sign-in with the same third-party account lands on the
        // same user.
        String uid = UserSession.getInstance().getUid();
        assertEquals("13980000003", UserSession.getInstance().getUphone());

        UserSession.getInstance().clearUserInfo();
        // Built with no intent after clearUserInfo, so the second tap starts from a signed-out
        // login screen; an account that is already known must then go straight to MainActivity.
        SmsLoginActivity again = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        again.findViewById(R.id.iv_wechart).performClick();
        assertEquals(MainActivity.class, shadowOf(nextScreen(again)).getIntentClass());
        assertEquals(uid, UserSession.getInstance().getUid());
    }

    @Test
    public void refusedThirdPartyAuthShowsTheFailure() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No account property is set here, because the @After method cleared it, and this
        // third-party button's sign-in must fail with a toast and no new screen.
        SmsLoginActivity login = openLogin();
        login.findViewById(R.id.iv_qq).performClick();
        TestAppContext.idleUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void typingOverTheWholeNumberStartsItAgain() {
        EditText phoneField = openLogin().findViewById(R.id.et_phone_number);
        phoneField.setText("13812345678");
        phoneField.selectAll();
        // Replacing a fully selected formatted number with one digit must leave just that digit,
        // with the cursor after it at 1, rather than keeping the old separators.
        phoneField.getText().replace(0, phoneField.length(), "5");
        assertEquals("5", phoneField.getText().toString());
        assertEquals(1, phoneField.getSelectionStart());
    }
}
