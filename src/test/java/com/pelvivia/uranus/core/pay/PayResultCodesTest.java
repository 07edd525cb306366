/*
 * Checks how each payer's raw answer maps to PayActivity's result code and activity result. The
 * answers are set per case, with PayTask.answerWith for Alipay and calls to f for WeChat.
 */
package com.pelvivia.uranus.core.pay;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.lanvedex.client.zhilin.util.TestAppContext;
import com.tencent.mm.opensdk.g.f;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The result codes each payer reports to PayActivity: 1 paid, 0 cancelled, -1 failed, -3 pending, -2 not installed. */
@RunWith(RobolectricTestRunner.class)
public class PayResultCodesTest {

    private static final String WECHAT_ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";

    @After
    public void answerUnpaidAgain() {
        PayTask.answerWith("4000");
        f.answerWith(true, -1);
    }

    /**
     * Builds PayActivity directly from type and order extras, skipping PayHelper. create runs
     * onCreate, which starts the payer.
     */
    private static ActivityController<PayActivity> pay(int type, String order) {
        return Robolectric.buildActivity(PayActivity.class, new Intent()
                .putExtra(PayActivity.EXTRA_TYPE, type).putExtra(PayActivity.EXTRA_ORDER, order)).create();
    }

    private static void assertResult(PayActivity pay, int code) {
        // idleUntil runs the main looper until the activity finishes and fails after ten seconds.
        // Only code 1 must give RESULT_OK; every other code must give RESULT_CANCELED.
        TestAppContext.idleUntil(pay::isFinishing);
        assertEquals(code == 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertEquals(code, shadowOf(pay).getResultIntent().getIntExtra(PayActivity.EXTRA_RESULT_CODE, 9));
    }

    @Test
    public void alipayStatusesMapToResultCodes() {
        // Each pair is an Alipay resultStatus and the code it must give, for example 6001 → 0
        // (cancelled).
        String[][] cases = {{"9000", "1"}, {"6001", "0"}, {"6002", "-1"}, {"8000", "-3"}};
        for (String[] c : cases) {
            PayTask.answerWith(c[0]);
            assertResult(pay(PayActivity.TYPE_ALIPAY, "app_id=1&sign=x").get(), Integer.parseInt(c[1]));
        }
    }

    @Test
    public void wechatAnswersMapToResultCodes() {
        // Each pair is a WeChat errCode and its result code: 0 → 1, -2 → 0 and -4 → -1.
        int[][] cases = {{0, 1}, {-2, 0}, {-4, -1}};
        for (int[] c : cases) {
            f.answerWith(true, c[0]);
            ActivityController<PayActivity> controller = pay(PayActivity.TYPE_WECHAT, WECHAT_ORDER);
            // The intent PayActivity started is handed straight back to it as a new intent,
            // skipping the WXPayEntryActivity hop that PayHelperTest walks through.
            controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
            assertResult(controller.get(), c[1]);
        }
        f.answerWith(false, 0);
        // In this case PayActivity must start no activity and still finish, with result code -2.
        PayActivity notInstalled = pay(PayActivity.TYPE_WECHAT, WECHAT_ORDER).get();
        assertNull(shadowOf(notInstalled).getNextStartedActivity());
        assertResult(notInstalled, -2);
    }
}
