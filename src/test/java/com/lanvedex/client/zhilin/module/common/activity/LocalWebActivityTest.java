/*
 * Checks that the in-app HTML pages get their title and body through the "javatojs" JavaScript
 * interface. The rule page is opened from the login prompt's link, and the about and
 * customer-service pages are started through LocalWebActivity.start. assertShows builds the page
 * screen from a started intent and compares the loaded asset, the title bar and the bridge's
 * values. started starts a page from the login screen and takes the intent it produced.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.fragment.BaseWebFragment;
import com.lanvedex.client.zhilin.module.common.bridge.JsBridge;
import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.module.login.activity.SmsLoginActivity;
import com.lanvedex.client.zhilin.prefs.AppSettings;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalWebActivityTest {

    private static void assertShows(Intent intent, String page, int title, String content) {
        LocalWebActivity web = Robolectric.buildActivity(LocalWebActivity.class, intent).setup().get();
        // The web view belongs to the BaseWebFragment held in fragment_container, not to the
        // activity itself.
        WebView view = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getWebView();
        assertEquals("file:///android_asset/html/" + page, shadowOf(view).getLastLoadedUrl());
        assertEquals(web.getString(title), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        JsBridge js = (JsBridge) shadowOf(view).getJavascriptInterface("javatojs");
        assertEquals(web.getString(title), js.getTitles());
        assertEquals(content, js.getPrivate());
        // getDate returns an empty string for every page checked here.
        assertEquals("", js.getDate());
    }

    private static Intent started(SmsLoginActivity login, LocalWebActivity.Type type) {
        LocalWebActivity.start(login, type);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void localPagesGetTheirTextThroughJavatojs() {
        AppSettings.getInstance().setEnabled(true);
        ShadowActivity launch = shadowOf(Robolectric.setupActivity(LaunchActivity.class));
        // The launch screen starts its next screen asynchronously; here that screen is built as
        // the SMS login screen.
        TestAppContext.idleUntil(() -> launch.peekNextStartedActivity() != null);
        SmsLoginActivity login = Robolectric.buildActivity(SmsLoginActivity.class, launch.getNextStartedActivity()).setup().get();
        TextView prompt = login.findViewById(R.id.login_prompt2);
        ((Spanned) prompt.getText()).getSpans(0, prompt.length(), ClickableSpan.class)[0].onClick(prompt);
        assertShows(shadowOf(login).getNextStartedActivity(), "rule.html", R.string.rule_title, login.getString(R.string.rule_content));

        // The about and customer-service pages both load private.html; only the text passed
        // through the bridge tells them apart.
        assertShows(started(login, LocalWebActivity.Type.ABOUT), "private.html", R.string.about_title, login.getString(R.string.about_content));
        // The expected body includes a <br> tag, so the bridge passes HTML markup as it stands.
        assertShows(started(login, LocalWebActivity.Type.CUSTOMER_SERVICE), "private.html", R.string.customer_service_title,
                "如有问题，请在“设置-意见反馈”中留言。<br>我们会尽快回复您。");
    }
}
