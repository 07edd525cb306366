/*
 * Follows a paid package from the launch screen through the home list into its detail screen and
 * then through the pay dialog's two payment rows. Each payment row must start PayActivity with a
 * complete order, and an unpaid answer must cancel the pay screen with a toast. next waits for one
 * activity to start another, checks the target class and builds it. assertUnpaid checks how a
 * PayActivity ends. detailButton builds a fresh detail screen to read the buy button anew, which
 * after both attempts still shows the price.
 */
package com.lanvedex.client.zhilin.module.card.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.activity.CardPackageDetailActivity;
import com.lanvedex.client.zhilin.module.home.activity.LaunchActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.home.adapter.HomeSectionMultipleAdapter;
import com.lanvedex.client.zhilin.module.home.vo.HomeCardBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeMultipleItem;
import com.lanvedex.client.zhilin.util.TestAppContext;
import com.lanvedex.client.zhilin.wxapi.WXPayEntryActivity;
import com.pelvivia.uranus.core.pay.PayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayBottomDialogTest {

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        ShadowActivity shadow = shadowOf(from);
        // peek leaves the intent queued while polling; the get below takes it only once it exists.
        TestAppContext.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void assertUnpaid(PayActivity pay, String message) {
        TestAppContext.idleUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        // The default 9 keeps a missing extra from passing as the expected -1.
        assertEquals(-1, shadowOf(pay).getResultIntent().getIntExtra(PayActivity.EXTRA_RESULT_CODE, 9));
        // The user is told the outcome in the payer's words.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(message, shadowOf(pay).getResultIntent().getStringExtra(PayActivity.EXTRA_MEMO));
    }

    private static String detailButton(Intent intent) {
        // A fresh detail screen from the same intent loads the package state again, so its button
        // text shows whether a purchase went through.
        Button buy = Robolectric.buildActivity(CardPackageDetailActivity.class, intent).setup().get().findViewById(R.id.btn_submit);
        // The button text is filled in only after loading, so it is polled until it is not empty.
        TestAppContext.idleUntil(() -> buy.getText().length() > 0);
        return buy.getText().toString();
    }

    @Test
    public void paidPackagePaysByWechatOrAlipayAndStaysLockedUnpaid() throws Exception {
        TestAppContext.signInSeedUser();
        MainActivity main = next(Robolectric.setupActivity(LaunchActivity.class), MainActivity.class).get();
        // The home page is the pager's first page, made at the pager's first layout.
        TestAppContext.idleUntil(() -> main.findViewById(R.id.recycler_home) != null);
        RecyclerView home = main.findViewById(R.id.recycler_home);
        TestAppContext.idleUntil(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 3);
        HomeSectionMultipleAdapter adapter = (HomeSectionMultipleAdapter) home.getAdapter();
        int position = 0;
        // Skips home items that are not cards or whose id is not 2. If no such item exists, the
        // index runs past the list and get throws.
        while (!(((HomeMultipleItem) adapter.getData().get(position)).getData() instanceof HomeCardBean)
                || ((HomeCardBean) ((HomeMultipleItem) adapter.getData().get(position)).getData()).getId() != 2) {
            position++;
        }
        home.scrollToPosition(position);
        // The scroll lays out only when the looper runs; 100 ms of idle time lets the target
        // holder bind before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        home.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_home_card).performClick();
        CardPackageDetailActivity detail = next(main, CardPackageDetailActivity.class).get();
        Button buy = detail.findViewById(R.id.btn_submit);
        // The price as the button text means the detail loaded the package as unpaid.
        TestAppContext.idleUntil(() -> buy.getText().toString().equals("¥29.9"));

        buy.performClick();
        PayBottomDialog dialog = (PayBottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling lays the dialog's rows out so they can be checked as shown.
        shadowOf(Looper.getMainLooper()).idle();
        TestAppContext.assertRowShown(dialog.findViewById(R.id.weixin_pay), "微信支付");
        TestAppContext.assertRowShown(dialog.findViewById(R.id.ali_pay), "支付宝支付");
        dialog.findViewById(R.id.weixin_pay).performClick();
        ActivityController<PayActivity> wechat = next(detail, PayActivity.class);
        JSONObject order = new JSONObject(wechat.get().getIntent().getStringExtra(PayActivity.EXTRA_ORDER));
        // Each of the seven order fields must be present and non-empty; JSONObject.getString
        // throws on a missing key.
        for (String key : new String[]{"appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign"}) {
            assertFalse(key, order.getString(key).isEmpty());
        }
        // WeChat answers through the app's wxapi entry, which hands the answer back to the pay screen.
        wechat.newIntent(shadowOf(next(wechat.get(), WXPayEntryActivity.class).get()).getNextStartedActivity());
        assertUnpaid(wechat.get(), "支付失败");

        dialog.findViewById(R.id.ali_pay).performClick();
        PayActivity alipay = next(detail, PayActivity.class).get();
        // This order is a query-style string holding a sign parameter, not the JSON used for the
        // first row.
        assertTrue(alipay.getIntent().getStringExtra(PayActivity.EXTRA_ORDER).contains("&sign="));
        assertUnpaid(alipay, "no payment service in this build");

        // Cancelling closes the dialog after both unpaid attempts have left it open.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("¥29.9", detailButton(detail.getIntent()));
    }
}
