/*
 * Forces an update offer and follows the launch, guide and update screens. The download is served
 * by the test server and reaches 100%, and then the file is refused. No installer starts, and the
 * file is not left in the download directory.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.home.activity.GuideActivity;
import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.util.AppDirectories;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void newerVersionOpensUpdateThatDownloadsAndRefusesAnApkWithoutTheAppsSignature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A version code of 0 makes the server's version newer than the installed app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // Storage permissions and a mounted external state let the download write to the download
        // directory.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The test server serves files from its dataDir; this APK is 200 × 1024 = 204,800 zero
        // bytes.
        Files.write(new File(TestAppContext.server.dataDir, "zhilin.apk").toPath(), new byte[200 * 1024]);

        ShadowActivity launch = shadowOf(Robolectric.setupActivity(LaunchActivity.class));
        TestAppContext.idleUntil(() -> launch.peekNextStartedActivity() != null);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch.getNextStartedActivity()).setup().get();
        // The guide screen starts the update screen directly, without waiting on any user action.
        Intent toUpdate = shadowOf(guide).getNextStartedActivity();
        assertEquals(UpdateActivity.class, shadowOf(toUpdate).getIntentClass());

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, toUpdate).setup().get();
        update.findViewById(R.id.btn_download_update).performClick();
        TestAppContext.idleUntil(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress reaches 100% before the refusal, so the file is checked only after it has
        // fully downloaded.
        assertEquals("100%", ((TextView) update.findViewById(R.id.tv_update_progress)).getText().toString());
        // No install screen is started for the refused file.
        assertNull(shadowOf(update).getNextStartedActivity());
        // The refused file is removed from the download directory.
        assertFalse(new File(AppDirectories.getDownloadDir(), app.getPackageName() + ".apk").exists());

        update.findViewById(R.id.iv_close).performClick();
        assertTrue(update.isFinishing());
    }
}
