package com.lanvedex.client.zhilin.module.common.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.base.fragment.BaseWebFragment;
import com.lanvedex.client.zhilin.module.common.bridge.JsHandler;
import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;
import com.pelvivia.uranus.core.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static Intent next(Activity from, Class<?> type) {
        ShadowActivity shadow = shadowOf(from);
        TestAppContext.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pagePaysByItsPayType() {
        TestAppContext.signInSeedUser();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                next(Robolectric.setupActivity(LaunchActivity.class), MainActivity.class)).setup().get();
        RecyclerView home = main.findViewById(R.id.recycler_home);
        TestAppContext.idleUntil(() -> home.findViewById(R.id.item_home_option) != null);
        // The first option is the enrolment page, a web screen.
        home.findViewById(R.id.item_home_option).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next(main, WebViewActivity.class)).setup().get();
        BaseWebFragment page = (BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        JsHandler javatojs = (JsHandler) shadowOf(page.getWebView()).getJavascriptInterface("javatojs");

        javatojs.onPay("{\"appid\":\"wx1\"}", "29.9", "0", "报名费");
        Intent wechat = next(web, PayActivity.class);
        assertEquals(PayActivity.TYPE_WECHAT, wechat.getIntExtra(PayActivity.EXTRA_TYPE, -1));
        assertEquals("{\"appid\":\"wx1\"}", wechat.getStringExtra(PayActivity.EXTRA_ORDER));

        javatojs.onPay("app_id=1&sign=x", "29.9", "1", "报名费");
        Intent alipay = next(web, PayActivity.class);
        assertEquals(PayActivity.TYPE_ALIPAY, alipay.getIntExtra(PayActivity.EXTRA_TYPE, -1));
        assertEquals("app_id=1&sign=x", alipay.getStringExtra(PayActivity.EXTRA_ORDER));
    }
}
