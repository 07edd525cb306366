/*
 * Opens the sub-package grid of package "1" and checks that tapping a cell starts the cards screen
 * at the position saved in the shared history. The static helpers are reused by the other card
 * tests. openSubPackages builds the grid from an explicit intent. openCards taps a grid cell and
 * builds the cards screen from the intent that tap started. leftAt writes a history entry through
 * CardPackageCache.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.manager.card.CardPackageCache;
import com.lanvedex.client.zhilin.module.card.vo.CardPackageBean;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubCardPackageActivityTest {

    /** The sub-packages of package 1, as its detail or the cards tab opens them. */
    public static SubCardPackageActivity openSubPackages() {
        Intent intent = new Intent().setClassName("com.lanvedex.client.zhilin", SubCardPackageActivity.class.getName())
                .putExtra("extra_card_package_id", "1").putExtra("extra_card_package_title", "基础心理学卡包");
        // setup runs create, start and resume, so the grid view exists when callers look it up.
        return Robolectric.buildActivity(SubCardPackageActivity.class, intent).setup().get();
    }

    /** Taps sub-package i and returns the cards screen it opens. */
    public static ActivityController<CardsViewActivity> openCards(SubCardPackageActivity subs, int i) {
        RecyclerView grid = subs.findViewById(R.id.recycler_sub_card_package_list);
        row(grid, i).findViewById(R.id.item_sub_card_package_layout).performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap's intent can be read
        // only once.
        Intent cards = shadowOf(subs).getNextStartedActivity();
        return Robolectric.buildActivity(CardsViewActivity.class, cards).setup();
    }

    /** Records that the user left sub-package id at position (the history is shared by the run's tests). */
    public static void leftAt(String id, int position) {
        // Every text field carries the id itself, because the tests compare only ids and
        // positions.
        CardPackageBean bean = new CardPackageBean();
        bean.setCardPackageId(id);
        bean.setCardPackageName(id);
        bean.setExamGrade(id);
        bean.setExamName(id);
        bean.setTitlePic(id);
        bean.setTitle(id);
        bean.setType("1");
        CardPackageCache.getInstance().saveHistory(bean, position);
    }

    @Test
    public void gridOpensCardsAtSavedPosition() {
        TestAppContext.signInSeedUser();
        // Sub-package "12" is the grid's second cell (index 1), left at position 2.
        leftAt("12", 2);

        SubCardPackageActivity subs = openSubPackages();
        RecyclerView grid = subs.findViewById(R.id.recycler_sub_card_package_list);
        assertEquals("学习与记忆", ((TextView) row(grid, 1).findViewById(R.id.tv_sub_card_package_name)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid lays its cells out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        row(grid, 1).findViewById(R.id.item_sub_card_package_layout).performClick();
        Intent cards = shadowOf(subs).getNextStartedActivity();
        // The started intent carries the saved position 2 rather than starting at zero.
        assertEquals(2, cards.getIntExtra("extra_current_index", -1));
        CardPackageBean bean = cards.getParcelableExtra("extra_card_package_data");
        assertEquals("12", bean.getCardPackageId());
    }
}
