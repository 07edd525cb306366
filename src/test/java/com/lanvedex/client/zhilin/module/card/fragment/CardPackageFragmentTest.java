/*
 * Checks the cards tab of the main screen: a recent row built from the saved history sits above
 * the owned packages, and each kind of row starts a different screen. It also provides two helpers
 * that the other card tests call. row polls the looper until a RecyclerView has bound a holder for
 * a position. tap clears ButterKnife's shared click guard before clicking.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.manager.card.CardPackageCache;
import com.lanvedex.client.zhilin.module.card.activity.CardsViewActivity;
import com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivity;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static com.lanvedex.client.zhilin.module.home.activity.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardPackageFragmentTest {

    /** The list's row at position, once it shows. */
    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the return below depends on all three conditions having held.
        TestAppContext.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps a view as a user does. ButterKnife's click guard re-enables itself on a runnable posted
     * to the view, which is lost when a test ends before the looper runs it: open it, tap, let it run.
     */
    public static void tap(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with a null target; one listener left disabled by an
        // earlier click would otherwise swallow this click.
        enabled.setBoolean(null, true);
        view.performClick();
        // Running the looper lets the posted re-enable runnable, and any work the click queued,
        // finish before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsTabShowsRecentRowAboveOwnedPackagesAndRoutesTaps() {
        CardPackageBean sub = new CardPackageBean();
        sub.setCardPackageId("12");
        sub.setCardPackageName("学习与记忆");
        sub.setExamGrade("三级");
        sub.setExamName("心理咨询师");
        sub.setTitlePic("pic/card.png");
        sub.setTitle("学习与记忆");
        sub.setType("1");
        // Saves sub-package "12" at position 2, which the recent row should open the cards at.
        CardPackageCache.getInstance().saveHistory(sub, 2);

        MainActivity main = openMain();
        main.findViewById(R.id.tab_card).performClick();
        RecyclerView list = main.findViewById(R.id.recycler_card_package_list);

        // Row 0 is the recent row, titled with the saved sub-package, and row 1 is the owned
        // package.
        View head = row(list, 0);
        assertEquals("学习与记忆", ((TextView) head.findViewById(R.id.tv_card_title)).getText().toString());
        View pack = row(list, 1);
        assertEquals("基础心理学必背知识点", ((TextView) pack.findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        // The recent row goes straight to CardsViewActivity with the saved index.
        head.findViewById(R.id.item_head_card_package_layout).performClick();
        Intent cards = shadowOf(main).getNextStartedActivity();
        assertEquals(CardsViewActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(2, cards.getIntExtra("extra_current_index", -1));

        // The package row opens its sub-package grid instead, passing package id "1".
        pack.findViewById(R.id.item_card_package_layout).performClick();
        Intent subs = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCardPackageActivity.class.getName(), subs.getComponent().getClassName());
        assertEquals("1", subs.getStringExtra("extra_card_package_id"));
    }
}
