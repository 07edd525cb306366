/*
 * Tests the card package detail screen: its fields, the bottom button label that ownership and
 * package type decide, getting a free package, and a paid package that only opens a pay dialog.
 * signUp is shared with the other card tests. open builds the screen for a package id and waits
 * until its data has loaded.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.card.CardPackageApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageDetailBean;
import com.lanvedex.client.zhilin.module.card.widget.PayBottomDialog;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.lanvedex.client.zhilin.module.home.activity.MainActivityTest.openMain;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.row;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardPackageDetailActivityTest {

    /** Signs a new user up through the SMS-code login, owning package 1 when asked. */
    public static void signUp(String phone, boolean freePackage) {
        // The user is signed in first, so the free package goes to this user.
        TestAppContext.signInNewUser(phone);
        if (freePackage) {
            // The package is claimed straight through the API, and the wait for success means
            // later screens already see package 1 as owned.
            AtomicBoolean done = new AtomicBoolean();
            new CardPackageApi().obtainFreeCardPackage("1", new SimpleObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse r) {
                    done.set(true);
                }
            });
            TestAppContext.idleUntil(done::get);
        }
    }

    private static CardPackageDetailActivity open(String id) {
        // The package id travels as an intent extra; the next line also names the component, since
        // the intent is built without one.
        Intent intent = new Intent().putExtra("extra_card_package_id", id);
        CardPackageDetailActivity detail = Robolectric.buildActivity(CardPackageDetailActivity.class,
                intent.setClassName("com.lanvedex.client.zhilin", CardPackageDetailActivity.class.getName())).setup().get();
        // The package data loads asynchronously; without this wait, the field checks would see
        // empty views.
        TestAppContext.idleUntil(() -> detail.cardPackage != null);
        return detail;
    }

    private static String text(CardPackageDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void freePackageIsObtainedAndTabsReloadAsOwned() throws Exception {
        signUp("13910000001", false);
        // The main screen and its cards tab are opened before the detail screen so that the tab's
        // list exists and its reload can be watched.
        MainActivity main = openMain();
        main.findViewById(R.id.tab_card).performClick();
        RecyclerView cards = main.findViewById(R.id.recycler_card_package_list);

        CardPackageDetailActivity detail = open("1");
        assertEquals("心理咨询师", text(detail, R.id.tv_card_package_title));
        assertEquals("三级", text(detail, R.id.tv_card_package_subtitle));
        assertEquals("基础心理学", text(detail, R.id.tv_package_teaching_material));
        assertEquals("2024年11月", text(detail, R.id.tv_package_year));
        assertEquals("心理咨询师三级考生", text(detail, R.id.tv_package_target));
        Button button = detail.findViewById(R.id.btn_submit);
        assertEquals("免费获取", button.getText().toString());

        tap(button);
        // The label changes only once the server has confirmed that the package was obtained.
        TestAppContext.idleUntil(() -> "开始学习".equals(button.getText().toString()));
        // The new user owned no package: the cards tab reloads its list once the package is got.
        TestAppContext.idleUntil(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("基础心理学必背知识点", ((TextView) row(cards, 0).findViewById(R.id.tv_card_title)).getText().toString());
        // A second tap on an owned package opens the sub package screen.
        tap(button);
        assertEquals(SubCardPackageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidPackageOpensPayDialogAndStaysLocked() throws Exception {
        openMain();
        // Package 2 is paid, so its button shows the price.
        CardPackageDetailActivity detail = open("2");
        Button button = detail.findViewById(R.id.btn_submit);
        assertEquals("¥29.9", button.getText().toString());

        tap(button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The tap only shows the pay dialog; no activity is started.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Reopening package 2 still shows the price, so showing the dialog did not grant the
        // package.
        assertEquals("¥29.9", text(open("2"), R.id.btn_submit));
    }

    @Test
    public void buttonLabelFollowsOwnershipThenType() {
        // Checks the label rule on a bean alone, with no screen or server.
        CardPackageDetailBean bean = new CardPackageDetailBean();
        bean.setAmount("9.9");
        String[] labels = {"免费获取", "¥9.9", "分享获取卡包"};
        // Types 1 to 3 map to labels[type - 1], so type 2 with an amount of 9.9 gives "¥9.9"; once
        // owned, every type gives the same start-learning label.
        for (int type = 1; type <= 3; type++) {
            bean.setType(String.valueOf(type));
            bean.setHaveCardPackage(false);
            assertEquals(labels[type - 1], bean.getStringByType());
            bean.setHaveCardPackage(true);
            assertEquals("开始学习", bean.getStringByType());
        }
    }
}
