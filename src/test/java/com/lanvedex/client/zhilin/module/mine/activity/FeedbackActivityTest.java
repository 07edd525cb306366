/*
 * Adds four gallery pictures to the feedback screen, removes one through the full-size viewer and
 * submits text. Each pick goes through the add item's dialog and a result that points at one
 * generated PNG. The adapter's path list and item count are checked after each pick. The stored
 * paths must be smaller files than the source. The viewer's delete result is handed back to the
 * feedback screen by hand, as the system would do.
 */
package com.lanvedex.client.zhilin.module.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.mine.adapter.FeedbackImageAdapter;
import com.lanvedex.client.zhilin.module.mine.fragment.MineFragmentTest;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Measures and lays out the list at 2000 by 400 so the RecyclerView creates child views, since
     * getChildAt returns null before layout. It assumes that child index equals adapter position,
     * which holds while no item is scrolled off.
     */
    private static void tapItem(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        list.getChildAt(position).performClick();
    }

    @Test
    public void sendsTextWithUpToFourCompressedPictures() throws IOException {
        TestAppContext.signInNewUser("13912000003");
        Activity main = MineFragmentTest.openMineTab();
        main.findViewById(R.id.cov_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(feedback);
        RecyclerView list = feedback.findViewById(R.id.recycler_feedback);
        FeedbackImageAdapter adapter = (FeedbackImageAdapter) list.getAdapter();
        EditText text = feedback.findViewById(R.id.et_suggest);

        // A noisy picture of some 600 KB, above the 100 KB the compressor leaves alone.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise, and so the PNG size, the same on every run; OR-ing in the
        // alpha byte keeps each pixel opaque.
        Random random = new Random(12);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File picture = new File(feedback.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int i = 1; i <= 4; i++) {
            // Position i - 1 is the add item, which sits after the i - 1 pictures already added.
            tapItem(list, i - 1);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            shadowOf(dialog).clickOnItem(1);
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            // A copy of i, because the lambda below may only capture an effectively final
            // variable.
            int expected = i;
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            TestAppContext.idleUntil(() -> adapter.getImagePaths().size() == expected);
            // The add item stays until the fourth picture, so the counts run 2, 3, 4 and then 4.
            assertEquals(Math.min(i + 1, 4), adapter.getItemCount());
        }

        // Four pictures and no add button: the last item opens its picture full size.
        tapItem(list, 3);
        Intent view = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ViewOriginalImageActivity.class.getName(), view.getComponent().getClassName());
        ViewOriginalImageActivity original = Robolectric.buildActivity(ViewOriginalImageActivity.class, view).setup().get();
        original.findViewById(R.id.tv_delete).performClick();
        assertTrue(original.isFinishing());
        // Feeds the viewer's result code and intent back under the original request, so the
        // feedback screen handles the delete and drops to three paths.
        shadow.receiveResult(view, shadowOf(original).getResultCode(), shadowOf(original).getResultIntent());
        assertEquals(3, adapter.getImagePaths().size());
        // The viewer also opens from a path alone.
        ViewOriginalImageActivity.startByData(feedback, adapter.getImagePaths().get(0));
        ViewOriginalImageActivity byPath = Robolectric.buildActivity(ViewOriginalImageActivity.class,
                shadow.getNextStartedActivity()).setup().get();
        assertTrue(byPath.findViewById(R.id.photo_view).isShown());
        for (String path : adapter.getImagePaths()) {
            // Each stored path is compressed output, so its file must be shorter than the source
            // PNG.
            assertTrue(new File(path).length() < picture.length());
        }

        shadowOf(Looper.getMainLooper()).idle();
        text.setText("   ");
        // Text made only of spaces must leave submit disabled.
        assertFalse(feedback.findViewById(R.id.tv_feedback_submit).isEnabled());
        text.setText("题目解析里有错字");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        TestAppContext.idleUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
