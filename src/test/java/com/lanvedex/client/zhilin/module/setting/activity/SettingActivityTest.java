/*
 * Checks the settings and personal-info screens reached from the mine tab: avatar, nickname and
 * introduction edits, a phone change with code checks, third-party binding and sign-out. Screens
 * started for result are built from their intents by next. edit hands an EditTextActivity result
 * back under the original request through receiveResult, because activities built separately do
 * not pass results to each other. The main field keeps the MainActivity opened by openSettings or
 * personalInfoEditsTheProfile, so a test can check that its edits reach the mine tab.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.activity.LocalWebActivity;
import com.lanvedex.client.zhilin.module.common.widget.CoustomOptionBarView;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.login.activity.PasswordLoginActivityTest;
import com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivity;
import com.lanvedex.client.zhilin.module.mine.activity.FeedbackActivity;
import com.lanvedex.client.zhilin.module.mine.fragment.MineFragmentTest;
import com.lanvedex.client.zhilin.storage.UserSession;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Set per test, not in a setup method; a test that reads it must first call openSettings or
     * assign it.
     */
    private MainActivity main;

    /** From the app's start: the mine tab, then its toolbar's settings icon. */
    private SettingActivity openSettings(String phone) {
        TestAppContext.signInNewUser(phone);
        main = MineFragmentTest.openMineTab();
        main.findViewById(R.id.img_right).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the for-result start, so a caller that still needs the request must peek it
        // first, as edit does.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static String row(Activity activity, int id) {
        // Reads the right-hand text of an option-bar row, where the tests read current values and
        // bound names.
        return ((CoustomOptionBarView) activity.findViewById(id)).getRightText().getText().toString();
    }

    /** Edits a field in EditTextActivity and hands its result back by request code, as the system does. */
    private static void edit(Activity from, int row, String text) {
        from.findViewById(row).performClick();
        // Peeked before next consumes it; the same intent is needed so that receiveResult matches
        // the request the screen made.
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        EditTextActivity edit = next(from, EditTextActivity.class);
        ((EditText) edit.findViewById(R.id.et_text)).setText(text);
        edit.findViewById(R.id.tv_right).performClick();
        TestAppContext.idleUntil(edit::isFinishing);
        shadowOf(from).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Drains the main-thread work left by the result before the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a picture from the gallery through PhotoPicker's dialog and waits for the new avatar. */
    private static void changeAvatar(Activity from) throws IOException {
        File picture = new File(from.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 64 by 64 PNG is enough here, since only the head path that results from the
            // upload is checked.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        from.findViewById(R.id.set_avatar).performClick();
        // Item 1 of the picker dialog leads to the pick intent taken next.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar counts as changed once the session's head path points at an upload/head_ file
        // on the test server.
        TestAppContext.idleUntil(() -> UserSession.getInstance().getHeadPath().startsWith(TestAppContext.server.url + "upload/head_"));
    }

    @Test
    public void editsAvatarNicknameAndIntroductionEverywhere() throws IOException {
        SettingActivity setting = openSettings("13912000004");
        assertEquals("13912000004", row(setting, R.id.set_phone));
        changeAvatar(setting);
        edit(setting, R.id.set_nickname, "新昵称");
        edit(setting, R.id.set_introduce, "每天刷十道题");
        assertEquals("新昵称", row(setting, R.id.set_nickname));
        assertEquals("每天刷十道题", row(setting, R.id.set_introduce));
        // The same values must also reach the mine tab in the MainActivity kept in main, not only
        // the settings rows.
        assertEquals("新昵称", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("每天刷十道题", ((TextView) main.findViewById(R.id.tv_brief_introduction)).getText().toString());

        int[] rows = {R.id.give_evaluate, R.id.about_zhiling, R.id.cov_feedback};
        // null marks the rating row, whose intent is checked by its data string instead of a
        // component class.
        String[] screens = {null, LocalWebActivity.class.getName(), FeedbackActivity.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(setting).getNextStartedActivity();
            if (screens[i] == null) {
                assertEquals("market://details?id=com.lanvedex.client.zhilin", started.getDataString());
            } else {
                assertEquals(screens[i], started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void personalInfoEditsTheProfile() throws IOException {
        TestAppContext.signInNewUser("13912000007");
        main = MineFragmentTest.openMineTab();
        main.findViewById(R.id.head_layout).performClick();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        changeAvatar(info);
        edit(info, R.id.set_introduce, "个人信息页改的简介");
        assertEquals("个人信息页改的简介", row(info, R.id.set_introduce));
        assertEquals("个人信息页改的简介", ((TextView) main.findViewById(R.id.tv_brief_introduction)).getText().toString());
    }

    @Test
    public void changesPhoneAfterCheckingTheCurrentOne() {
        SettingActivity setting = openSettings("13912000005");
        setting.findViewById(R.id.set_phone).performClick();
        ModifyVerifyActivity verify = next(setting, ModifyVerifyActivity.class);
        verify.findViewById(R.id.layout_verify_code).performClick();
        // The code button turning disabled marks the start of the countdown.
        TestAppContext.idleUntil(() -> !verify.findViewById(R.id.random_verify_code).isEnabled());
        String sent = TestAppContext.server.codes.get("13912000005");
        // During the countdown a tap on the code area asks for no other code.
        verify.findViewById(R.id.layout_verify_code).performClick();
        // idleUntilAnswered comes before the check, so that a request, had one been sent, would
        // have reached the server; the stored code must still be the first one.
        TestAppContext.idleUntilAnswered();
        assertEquals(sent, TestAppContext.server.codes.get("13912000005"));
        EditText code = verify.findViewById(R.id.et_verify_code);
        // A code that always differs from the sent one, chosen the same way as in the SMS verify
        // test.
        code.setText("000000".equals(TestAppContext.server.codes.get("13912000005")) ? "111111" : "000000");
        verify.findViewById(R.id.btn_confirm).performClick();
        TestAppContext.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong code must show a toast and keep the screen open.
        assertFalse(verify.isFinishing());
        code.setText(TestAppContext.server.codes.get("13912000005"));
        verify.findViewById(R.id.btn_confirm).performClick();
        TestAppContext.idleUntil(verify::isFinishing);

        // ModifyPhoneActivity is started for result from the verify screen, not from settings, so
        // next reads it from verify.
        ModifyPhoneActivity modify = next(verify, ModifyPhoneActivity.class);
        ((EditText) modify.findViewById(R.id.et_account)).setText("13912000015");
        modify.findViewById(R.id.layout_verify_code).performClick();
        // The new number's code exists on the server only after its request is answered, so the
        // code is read after that.
        TestAppContext.idleUntil(() -> TestAppContext.server.codes.containsKey("13912000015"));
        ((EditText) modify.findViewById(R.id.et_verify_code)).setText(TestAppContext.server.codes.get("13912000015"));
        modify.findViewById(R.id.btn_confirm).performClick();
        TestAppContext.idleUntil(modify::isFinishing);
        // The session must hold the new number once the modify screen finishes.
        assertEquals("13912000015", UserSession.getInstance().getUphone());
    }

    @Test
    public void bindsQqWithoutTouchingWechat() {
        SettingActivity setting = openSettings("13912000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] accounts = {"wx-12,微信十二", "qq-12,企鹅十二"};
        int[] rows = {R.id.set_wechat_bind, R.id.set_qq_bind};
        for (int i = 0; i < 2; i++) {
            // Each pass sets the account that its bind row should receive, as an id and then a
            // display name after a comma.
            System.setProperty("umeng.auth.account", accounts[i]);
            setting.findViewById(rows[i]).performClick();
            BindingActivity binding = next(setting, BindingActivity.class);
            binding.findViewById(R.id.btn_bind).performClick();
            TestAppContext.idleUntil(binding::isFinishing);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cleared after the loop so the property does not leak into later tests, as
        // SmsLoginActivityTest's @After method does.
        System.clearProperty("umeng.auth.account");
        assertEquals("微信十二", UserSession.getInstance().getWechartName());
        assertEquals("企鹅十二", UserSession.getInstance().getQQName());

        // A new settings screen shows both names as /getAuthInfo answers them.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestAppContext.idleUntil(() -> "企鹅十二".equals(row(again, R.id.set_qq_bind)));
        assertEquals("微信十二", row(again, R.id.set_wechat_bind));
        // The first settings screen must still carry its sign-out listener after both binds.
        assertTrue(setting.findViewById(R.id.btn_sign_out).hasOnClickListeners());
    }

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
        // The login start is taken from the application's shadow rather than from
        // SettingActivity's.
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmsLoginActivity.class, shadowOf(toLogin).getIntentClass());
        // assertEquals on the whole flag set means the intent carries exactly these two flags and
        // no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toLogin.getFlags());
    }
}
