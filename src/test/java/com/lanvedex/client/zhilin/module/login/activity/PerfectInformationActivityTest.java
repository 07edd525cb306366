/*
 * Drives profile completion for a new user who signed in by SMS. A submit with no avatar is
 * refused. Then an avatar is chosen through the picker dialog's second entry, a nickname is typed,
 * and the submit leads to MainActivity. The avatar comes from a content URI that the shadow
 * content resolver serves from card.png. The upload is checked by file size in the test server's
 * data directory.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfectInformationActivityTest {

    @Test
    public void newUserPicksAnAvatarEntersANicknameAndUploads() throws Exception {
        Intent toProfile = SmsLoginActivityTest.nextScreen(SmsLoginActivityTest.signInBySms("13980000010"));
        PerfectInformationActivity profile = Robolectric.buildActivity(PerfectInformationActivity.class, toProfile).setup().get();
        // Tapping submit before any avatar is set must only toast; the null next-activity check
        // proves that no screen was started.
        profile.findViewById(R.id.btn_login).performClick();
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());
        // Drains posted main-thread work before the avatar tap.
        shadowOf(Looper.getMainLooper()).idle();

        profile.findViewById(R.id.iv_avatar).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("从相册选择", ((TextView) choices.getAdapter().getView(1, null, choices)).getText().toString());
        // Position 1 is the entry whose text was just checked, and clicking it must start a pick
        // intent.
        choices.performItemClick(null, 1, 1);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42");
        // Any stream the activity opens for this URI reads card.png, so the picked image decodes
        // to a real bitmap.
        shadowOf(profile.getContentResolver()).registerInputStream(picture, new FileInputStream("stubs/server/pic/card.png"));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(((ImageView) profile.findViewById(R.id.iv_avatar)).getDrawable() instanceof BitmapDrawable);

        ((EditText) profile.findViewById(R.id.et_nickname)).setText("新同学");
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class, shadowOf(SmsLoginActivityTest.nextScreen(profile)).getIntentClass());
        // Exactly one registerPic_ file may exist, and its length must equal the source's, so the
        // server stored the whole picture.
        String[] uploads = TestAppContext.server.dataDir.list((dir, name) -> name.startsWith("registerPic_"));
        assertEquals(1, uploads.length);
        assertEquals(new File("stubs/server/pic/card.png").length(), new File(TestAppContext.server.dataDir, uploads[0]).length());
    }
}
