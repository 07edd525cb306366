/*
 * Checks the courses tab of the home screen: its WebView loads the course list with the auth
 * parameters appended, and the back key first walks the WebView's history, then sends the app to
 * the home screen.
 */
package com.lanvedex.client.zhilin.module.curriculum.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivityTest;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.TextFormats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurriculumFragmentTest {

    @Test
    public void coursesTabShowsCourseListAndBackWalksItsHistory() {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.tab_curriculum).performClick();
        WebView view = ((CurriculumFragment) main.getSupportFragmentManager().getFragments().get(1)).getWebView();
        String list = TextFormats.appendAuthParams(ServerUrls.courseListUrl());
        assertEquals(list, shadowOf(view).getLastLoadedUrl());

        // The browser's history: the list page, then a page it linked to.
        shadowOf(view).pushEntryToHistory(list);
        shadowOf(view).pushEntryToHistory(ServerUrls.siteUrl() + "hcxl/selected/selected_detail.html?id=1");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only goes back a page: the list URL shows again and no activity starts.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(list, view.getUrl());
        assertNull(shadowOf(main).getNextStartedActivity());
        // With no history left, back is still consumed but starts a home-category intent instead
        // of going back further.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
