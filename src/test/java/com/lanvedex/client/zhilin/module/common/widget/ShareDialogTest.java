/*
 * Checks the share sheet a web page opens through the player screen's javatojs bridge. onMenuShare
 * is called once per target, the sheet's target list is laid out by hand so its items exist, and
 * the item at that index is tapped. The first three targets must close the sheet and start a share
 * with no error; the fourth must copy the page link.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.activity.WebPlayerActivity;
import com.lanvedex.client.zhilin.module.common.bridge.JsHandler;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void pageSharesToWeChatMomentsAndQqAndCopiesTheLink() {
        TestAppContext.signInSeedUser();
        WebPlayerActivity activity = Robolectric.buildActivity(WebPlayerActivity.class,
                new Intent().putExtra(WebPlayerActivity.EXTRA_URL, ServerUrls.detailUrl("1"))).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        JsHandler javatojs = (JsHandler) shadowOf(web).getJavascriptInterface("javatojs");
        String link = TestAppContext.server.url + "hcxl/selected/selected_detail.html?id=1";

        // Targets 0 to 3 are the list's first four items; the sheet is opened anew each round
        // because each tap closes it.
        for (int target = 0; target < 4; target++) {
            javatojs.onMenuShare("基础心理学入门", "王老师", link, TestAppContext.server.url + "pic/course.png");
            shadowOf(Looper.getMainLooper()).idle();
            ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
            RecyclerView targets = sheet.findViewById(R.id.recycler_share);
            // Height spec 0 is UNSPECIFIED, so the list measures to its content; the layout
            // creates the item views that findViewHolderForAdapterPosition returns.
            targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            targets.layout(0, 0, 1080, 400);
            targets.findViewHolderForAdapterPosition(target).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(sheet.isShowing());
            if (target < 3) {
                // The share began (its waiting dialog came up) and ended with no error toast.
                assertNotSame(sheet, ShadowDialog.getLatestDialog());
                // No toast may appear during the three shares, so the only toast the test reads
                // afterwards comes from the copy.
                assertNull(ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is stored on the clipboard as a URI, not as plain text.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
    }
}
