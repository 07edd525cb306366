/*
 * Opens the card bag from the main screen's mine tab and checks its package list: the first row's
 * title, the second row's type label and where each row leads. The first row opens
 * SubCardPackageActivity, while the second opens CardPackageDetailActivity with package id 2 in
 * its extra.
 */
package com.lanvedex.client.zhilin.module.mine.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.activity.CardPackageDetailActivity;
import com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lanvedex.client.zhilin.module.home.activity.MainActivityTest.openMain;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.row;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void cardBagListsPackagesAndOpensOwnedSubPackagesOrDetail() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_mine).performClick();
        tap(main.findViewById(R.id.cov_my_card));
        Intent bag = shadowOf(main).getNextStartedActivity();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, bag).setup().get();
        // Waits for the list view to be present before any row is read.
        TestAppContext.idleUntil(() -> mine.findViewById(R.id.recycler_card_package_list) != null);
        RecyclerView list = mine.findViewById(R.id.recycler_card_package_list);

        // Rows 0 and 1 must be the server's first two packages in this order, and the clicks below
        // depend on the same order.
        TextView owned = row(list, 0).findViewById(R.id.tv_card_title);
        assertEquals("基础心理学必背知识点", owned.getText().toString());
        assertEquals("付费", ((TextView) row(list, 1).findViewById(R.id.tv_card_type)).getText().toString());

        row(list, 0).findViewById(R.id.item_card_package_layout).performClick();
        // getNextStartedActivity consumes the intent, so each click's start is read once, right
        // after the click.
        assertEquals(SubCardPackageActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        row(list, 1).findViewById(R.id.item_card_package_layout).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(CardPackageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent must carry the second package's id as a string extra.
        assertEquals("2", detail.getStringExtra("extra_card_package_id"));
    }
}
