package com.lanvedex.client.zhilin.module.common.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.bridge.JsHandler;
import com.lanvedex.client.zhilin.module.common.fragment.WebFragment;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static KeyEvent back() {
        return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    }

    private static Class<?> opened(WebViewActivity web, WebView view, String link) {
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        return shadowOf(shadowOf(web).getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void pageLoadsSignedInTitlesItselfAndOpensNewScreens() {
        TestAppContext.signInSeedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, ServerUrls.courseListUrl())
                .putExtra(WebViewActivity.EXTRA_TITLE, "课程");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = ((WebFragment) web.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getWebView();
        ShadowWebView page = shadowOf(view);
        assertEquals(ServerUrls.courseListUrl() + "?uid=10001&exam_id=1&type=android&version=1", page.getLastLoadedUrl());
        TextView title = web.findViewById(R.id.tv_title);
        assertEquals("课程", title.getText().toString());

        ((JsHandler) page.getJavascriptInterface("javatojs")).setTitleMenuOption("课程列表", "", "");
        TestAppContext.idleUntil(() -> "课程列表".equals(title.getText().toString()));

        String detail = ServerUrls.siteUrl() + "hcxl/selected/selected_detail.html?is_new&is_player&id=1";
        assertEquals(WebPlayerActivity.class, opened(web, view, detail));
        assertEquals(WebViewActivity.class, opened(web, view, ServerUrls.courseListUrl() + "?is_new"));

        // The browser's history: the list page, then a page it linked to.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory(ServerUrls.enrollListUrl());
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(ServerUrls.courseListUrl() + "?uid=10001&exam_id=1&type=android&version=1", view.getUrl());
        assertFalse(web.isFinishing());
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertTrue(web.isFinishing());
    }
}
