/*
 * Drives PayHelper's two payment paths against the payment stubs, which answer unpaid by default.
 * Each test starts a bare caller activity and checks that PayHelper launched PayActivity. It then
 * expects PayActivity to finish with RESULT_CANCELED, result code -1 and the payer's raw answer.
 * The Alipay answer arrives from another thread. The WeChat answer goes out through
 * WXPayEntryActivity and comes back to PayActivity as a new intent.
 */
package com.pelvivia.uranus.core.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanvedex.client.zhilin.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {

    /** Starts the pay screen the way PayHelper asks for it. */
    private static ActivityController<PayActivity> startPay(Activity caller) {
        // Takes the intent PayHelper started from the caller, so the pay screen is built with
        // PayHelper's own extras. create runs only onCreate.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, intent).create();
    }

    private static void assertUnpaid(PayActivity pay, int expectedCode) {
        assertTrue(pay.isFinishing());
        ShadowActivity shadow = shadowOf(pay);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // 9 is the default here because no payer reports it, so a missing extra fails the check
        // instead of passing as a real code.
        assertEquals(expectedCode, shadow.getResultIntent().getIntExtra(PayActivity.EXTRA_RESULT_CODE, 9));
    }

    @Test
    public void alipayOrderEndsUnpaid() throws Exception {
        // setup brings the caller up to resumed, so PayHelper can start activities from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayHelper.aliPay(caller, "app_id=1&biz_content=%7B%7D&sign=x");
        PayActivity pay = startPay(caller).get();
        // AlipayPayer answers from its own thread through the activity's handler.
        for (int i = 0; i < 100 && !pay.isFinishing(); i++) {
            // The sleep gives the payer's thread time to post its answer before the main looper is
            // idled. The loop gives up after about two seconds (100 × 20 ms), and assertUnpaid
            // then fails on isFinishing.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertUnpaid(pay, -1);
        // The raw answer carries the PayTask stub's default status, 4000.
        assertTrue(shadowOf(pay).getResultIntent().getStringExtra(PayActivity.EXTRA_RESULT).contains("4000"));
    }

    @Test
    public void wechatOrderEndsUnpaidThroughTheEntryActivity() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayHelper.payByWechat(caller, "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        ActivityController<PayActivity> controller = startPay(caller);
        PayActivity pay = controller.get();
        // Unlike the Alipay path, the pay screen stays open until the answer comes back.
        assertTrue(!pay.isFinishing());

        // WeChat answers the app's wxapi entry, which hands the answer back to the waiting pay screen.
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals("com.lanvedex.client.zhilin.wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
        // Once created, the entry activity starts PayActivity again, carrying the answer.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands the answer to the existing pay screen instead of building a second one;
        // that delivery is what finishes it.
        controller.newIntent(back);

        assertUnpaid(pay, -1);
        // The result keeps the WeChat answer's JSON, whose errCode -1 gives result code -1.
        assertTrue(shadowOf(pay).getResultIntent().getStringExtra(PayActivity.EXTRA_RESULT).contains("\"errCode\":-1"));
    }
}
