/*
 * Checks the plain web screen under Robolectric. The first test loads a course list signed in,
 * then drives the WebView client by hand: links it overrides either start another screen, read
 * back through opened, or the outside browser, and the back key walks the shadow WebView's history
 * before it finishes the screen. The second goes from the launch screen to the home page, opens
 * the enrolment web screen and calls the bridge's onPay; next waits for and pops each started
 * intent, so the payments are read in order.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.fragment.BaseWebFragment;
import com.lanvedex.client.zhilin.module.common.bridge.JsHandler;
import com.lanvedex.client.zhilin.module.common.fragment.WebFragment;
import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.TestAppContext;
import com.pelvivia.uranus.core.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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

    /**
     * Each link must be overridden rather than loaded in place, and the screen it starts is read
     * from the next started intent, which this call consumes.
     */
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
        // The loaded URL gains the signed-in user's query, with the seed user's uid, exam_id, type
        // and version.
        assertEquals(ServerUrls.courseListUrl() + "?uid=10001&exam_id=1&type=android&version=1", page.getLastLoadedUrl());
        TextView title = web.findViewById(R.id.tv_title);
        assertEquals("课程", title.getText().toString());

        ((JsHandler) page.getJavascriptInterface("javatojs")).setTitleMenuOption("课程列表", "", "");
        // The bridge's title change is applied on the main thread, so the test idles until the
        // title text matches.
        TestAppContext.idleUntil(() -> "课程列表".equals(title.getText().toString()));

        // A detail link flagged is_player opens the player screen, while a site link flagged
        // is_new opens another web screen.
        String detail = ServerUrls.siteUrl() + "hcxl/selected/selected_detail.html?is_new&is_player&id=1";
        assertEquals(WebPlayerActivity.class, opened(web, view, detail));
        assertEquals(WebViewActivity.class, opened(web, view, ServerUrls.courseListUrl() + "?is_new"));
        // A page off the site opens in the browser, away from the bridge.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/pay.html"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/pay.html", browser.getDataString());

        // The browser's history: the list page, then a page it linked to.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory(ServerUrls.enrollListUrl());
        // With two history entries, the first back goes back to the list URL and is consumed
        // without finishing; with nothing left to go back to, the second back finishes the screen.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(ServerUrls.courseListUrl() + "?uid=10001&exam_id=1&type=android&version=1", view.getUrl());
        assertFalse(web.isFinishing());
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertTrue(web.isFinishing());
    }

    private static Intent next(Activity from, Class<?> type) {
        ShadowActivity shadow = shadowOf(from);
        // A start may come only after queued work runs, so this idles until an intent is queued,
        // then pops it and checks its target class.
        TestAppContext.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pagePaysByItsPayType() {
        TestAppContext.signInSeedUser();
        // Both permissions are granted up front so the launch screen is set up with them already
        // held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // MainActivity is built from the intent the launch screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                next(Robolectric.setupActivity(LaunchActivity.class), MainActivity.class)).setup().get();
        RecyclerView home = main.findViewById(R.id.recycler_home);
        TestAppContext.idleUntil(() -> home.findViewById(R.id.item_home_option) != null);
        // The first option is the enrolment page, a web screen.
        home.findViewById(R.id.item_home_option).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next(main, WebViewActivity.class)).setup().get();
        BaseWebFragment page = (BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        JsHandler javatojs = (JsHandler) shadowOf(page.getWebView()).getJavascriptInterface("javatojs");

        // Pay type "0" must start PayActivity with the WeChat type and the order string passed
        // through unchanged.
        javatojs.onPay("{\"appid\":\"wx1\"}", "29.9", "0", "报名费");
        Intent wechat = next(web, PayActivity.class);
        assertEquals(PayActivity.TYPE_WECHAT, wechat.getIntExtra(PayActivity.EXTRA_TYPE, -1));
        assertEquals("{\"appid\":\"wx1\"}", wechat.getStringExtra(PayActivity.EXTRA_ORDER));

        // Pay type "1" selects Alipay; next pops intents one at a time, so this sees the second
        // start, not the first.
        javatojs.onPay("app_id=1&sign=x", "29.9", "1", "报名费");
        Intent alipay = next(web, PayActivity.class);
        assertEquals(PayActivity.TYPE_ALIPAY, alipay.getIntExtra(PayActivity.EXTRA_TYPE, -1));
        assertEquals("app_id=1&sign=x", alipay.getStringExtra(PayActivity.EXTRA_ORDER));
    }
}
