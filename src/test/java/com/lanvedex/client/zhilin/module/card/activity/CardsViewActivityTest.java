/*
 * Drives the card-viewing screen end to end under Robolectric. It reaches the cards from the
 * sub-package grid and reads the front and back faces of the shown card. It then checks that
 * pausing the screen queues a history save that later shows on the cards tab. The face helper
 * waits for the pager's primary fragment; for the back face it taps the card and waits until the
 * card holds two child fragments, the front at index 0 and the back at index 1. History is shared
 * through CardPackageCache, so leftAt seeds the position before the screen opens.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.bridge.JsBridge;
import com.lanvedex.client.zhilin.module.card.fragment.CardViewFragment;
import com.lanvedex.client.zhilin.module.card.service.SaveCardHistoryService;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.util.ShadowWorkQueue;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivityTest.leftAt;
import static com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivityTest.openCards;
import static com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivityTest.openSubPackages;
import static com.lanvedex.client.zhilin.module.home.activity.MainActivityTest.openMain;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.row;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardsViewActivityTest {

    /** The front or back face of the card shown. */
    public static android.view.View face(CardsViewActivity cards, boolean back) throws Exception {
        // The pager adapter and its primary fragment exist only after layout has run on the
        // looper, so they are polled for before being read.
        TestAppContext.idleUntil(() -> cards.pagerAdapter != null && cards.pagerAdapter.getPrimaryFragment() != null);
        CardViewFragment card = cards.pagerAdapter.getPrimaryFragment();
        if (back) {
            // The tap flips the card by adding the back face as a second child fragment beside the
            // front, which is why the wait counts two fragments.
            tap(card.getView().findViewById(R.id.fragment_container));
            TestAppContext.idleUntil(() -> card.getChildFragmentManager().getFragments().size() == 2);
        }
        // Child fragments keep the order they were added in, so index 0 is the front and index 1
        // the back.
        return card.getChildFragmentManager().getFragments().get(back ? 1 : 0).getView();
    }

    @Test
    public void cardsFlipAndLeavingSavesPositionShownOnCardsTab() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_card).performClick();
        // Seeds sub-package "11" at position 0, so the screen opens on the first card.
        leftAt("11", 0);
        ActivityController<CardsViewActivity> controller = openCards(openSubPackages(), 0);
        CardsViewActivity cards = controller.get();

        android.view.View front = face(cards, false);
        TextView title = front.findViewById(R.id.tv_card_title);
        assertEquals("心理现象", title.getText().toString());
        // The card's picture replaces the default background once it has loaded.
        ImageView picture = front.findViewById(R.id.iv_image_card);
        TestAppContext.idleUntil(() -> picture.getDrawable() != null && picture.isShown());
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
        assertFalse(front.findViewById(R.id.iv_positive_background).isShown());
        // The maximum is the card count and the progress is one-based: position 0 of 3 cards shows
        // progress 1.
        assertEquals(3, cards.mStudyProgress.getMax());
        assertEquals(1, cards.mStudyProgress.getProgress());

        android.view.View back = face(cards, true);
        WebView web = back.findViewById(R.id.webview);
        assertEquals("file:///android_asset/html/card.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("心理现象包括心理过程和个性心理。", ((JsBridge) shadowOf(web).getJavascriptInterface("javatojs")).getPrivate());
        assertEquals("去练习", ((TextView) back.findViewById(R.id.tv_todo)).getText().toString());

        // Position 2 is the last of the three cards, so progress becomes 2 + 1 = 3.
        cards.mViewPager.setCurrentItem(2);
        assertEquals(3, cards.mStudyProgress.getProgress());
        // Pausing queues a SaveCardHistoryService job. Running the queue by hand returns how many
        // jobs ran, and exactly one is expected.
        controller.pause();
        assertEquals(1, ShadowWorkQueue.run(SaveCardHistoryService.class));

        RecyclerView list = main.findViewById(R.id.recycler_card_package_list);
        // The recent row refills from the saved history once the tab reloads, so its title is
        // polled for rather than read at once.
        TestAppContext.idleUntil(() -> "感觉与知觉".equals(((TextView) row(list, 0).findViewById(R.id.tv_card_title)).getText().toString()));
        row(list, 0).findViewById(R.id.item_head_card_package_layout).performClick();
        // The recent row opens the cards at index 2, the position the screen was left at when
        // paused.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("extra_current_index", -1));
        // The count stays at two: one recent row above the one owned package.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aTurnedCardKeepsItsFaceWhenTheScreenIsMadeAgain() throws Exception {
        TestAppContext.signInSeedUser();
        ActivityController<CardsViewActivity> controller = openCards(openSubPackages(), 0);
        // The card is turned to its back before the recreate, so the restored state has to carry
        // the flip.
        face(controller.get(), true);
        // As a rotation does.
        controller.recreate();
        CardsViewActivity cards = controller.get();
        // The recreated activity builds a new pager, so the wait must run again on the new
        // instance.
        TestAppContext.idleUntil(() -> cards.pagerAdapter != null && cards.pagerAdapter.getPrimaryFragment() != null);
        List<Fragment> faces = cards.pagerAdapter.getPrimaryFragment().getChildFragmentManager().getFragments();
        assertEquals(2, faces.size());
        // Both faces survive the recreate: the front is kept but hidden, and the back is the one
        // on screen.
        assertTrue(faces.get(0).isHidden());
        assertTrue(faces.get(1).getView().isShown());
    }
}
