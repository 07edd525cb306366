/*
 * Checks the home page list in MainFragment with the seeded data: the order of its section types,
 * the tags and spans of its items, and which screen each section opens. It also checks that the
 * card rows reload on a card broadcast, that the banner auto-scrolls on the main thread, and that
 * an empty banner adapter draws nothing. openHome must run first in each test because it sets main
 * and home, which show, tap and tagsAfterRebinding read. show lays the list out by hand so that a
 * row can be found by adapter position.
 */
package com.lanvedex.client.zhilin.module.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.card.activity.CardPackageDetailActivity;
import com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivity;
import com.lanvedex.client.zhilin.module.common.activity.SignActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebPlayerActivity;
import com.lanvedex.client.zhilin.module.common.activity.WebViewActivity;
import com.lanvedex.client.zhilin.module.exercise.activity.ExerciseActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivityTest;
import com.lanvedex.client.zhilin.module.home.adapter.HomeMiddleBannerAdapter;
import com.lanvedex.client.zhilin.module.home.vo.HomeCurriculumBean;
import com.lanvedex.client.zhilin.module.home.vo.HomeMultipleItem;
import com.lanvedex.client.zhilin.module.home.vo.Tag;
import com.lanvedex.client.zhilin.util.ServerUrls;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity main;
    private MainFragment home;

    private List<Integer> openHome() {
        main = MainActivityTest.openMain();
        // The home page is the first fragment the main screen adds.
        home = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The footer is added once the list has loaded, so its presence marks the items as
        // complete.
        TestAppContext.idleUntil(() -> home.adapter.getFooterLayoutCount() == 1);
        List<Integer> types = new ArrayList<>();
        // The item types, in list order, let tests find a section by its type instead of a fixed
        // position.
        for (HomeMultipleItem item : home.items) {
            types.add(item.getItemType());
        }
        return types;
    }

    /** Scrolls the home list to the item and lays it out. */
    private View show(int position) {
        RecyclerView list = home.mRecyclerSection;
        // Robolectric does not lay views out by itself, so after scrolling the list is measured
        // and laid out at a fixed 1080x1920. Without that, findViewHolderForAdapterPosition finds
        // no holder and the call fails.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Class<?> tap(View view, int id) {
        view.findViewById(id).performClick();
        // The click's started intent is taken off the queue, and only its target class is
        // returned.
        return shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void homeSectionsOpenTheirScreens() {
        List<Integer> types = openHome();
        RecyclerView banner = show(0).findViewById(R.id.recycler_banner);
        // The adapter position of the first visible banner is recorded, so the wait below passes
        // only after the banner has scrolled on by itself.
        int start = banner.getChildAdapterPosition(banner.getChildAt(0));
        assertEquals(WebPlayerActivity.class, tap(banner.getChildAt(0), R.id.item_image));
        TestAppContext.idleUntil(() -> banner.getChildAdapterPosition(banner.getChildAt(0)) > start);

        // Row 1 is read directly, not through tap, because its intent's URL extra must also equal
        // the enrollment list URL.
        show(1).findViewById(R.id.item_home_option).performClick();
        Intent enrol = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class, shadowOf(enrol).getIntentClass());
        assertEquals(ServerUrls.enrollListUrl(), enrol.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals(WebViewActivity.class, tap(show(2), R.id.item_home_option));
        assertEquals(ExerciseActivity.class, tap(show(3), R.id.item_home_option));
        assertEquals(SignActivity.class, tap(show(4), R.id.item_home_option));

        // indexOf gives the first item of type 5 (a course) and of type 6 (a card package).
        assertEquals(WebPlayerActivity.class, tap(show(types.indexOf(5)), R.id.item_home_curriculum));
        int card = types.indexOf(6);
        // Each card row shows how many cards its package holds (seed: 6 and 3).
        String[] counts = {"6张卡片", "3张卡片"};
        for (int i = 0; i < counts.length; i++) {
            TestAppContext.assertTextShown(show(card + i).findViewById(R.id.tv_amount), counts[i]);
        }
        // The two card packages open different screens: the first a sub-package list, the second a
        // package detail.
        assertEquals(SubCardPackageActivity.class, tap(show(card), R.id.item_home_card));
        assertEquals(CardPackageDetailActivity.class, tap(show(card + 1), R.id.item_home_card));

        // After the card broadcast the row is filled with a new data object, which is why the wait
        // compares references with != against the old one.
        Object first = home.items.get(card).getData();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.lanvedex.client.zhilin.user_get_card"));
        TestAppContext.idleUntil(() -> home.items.size() > card && home.items.get(card).getData() != first);
    }

    @Test
    public void sectionsFollowTheHomePage() {
        // Seed: two head banners, one activity, two courses, two card packages.
        assertEquals(Arrays.asList(1, 2, 2, 2, 2, 7, 3, 7, 4, 5, 8, 5, 7, 4, 6, 6), openHome());
        // Index 8 is the type 4 item just before the first course, and its data is the section
        // title string.
        assertEquals("精选好课", home.items.get(8).getData());
        Tag label = ((HomeCurriculumBean) home.items.get(9).getData()).getTags()[0];
        assertEquals("免费", label.getTagText());
        assertEquals(Color.parseColor("#33A990"), label.getTagBackgroundColor());
        // A course item spans 4 where an option item spans 1.
        assertEquals(4, home.items.get(9).getSpanSize());
        assertEquals(1, home.items.get(1).getSpanSize());

        // A row the list reuses for another course or card shows that item's tags only.
        assertEquals("精品", tagsAfterRebinding(9, 11));
        assertEquals("付费 热门", tagsAfterRebinding(14, 15));
        assertEquals("免费", tagsAfterRebinding(15, 14));
    }

    private String tagsAfterRebinding(int shown, int next) {
        // The row's holder, built for item shown, is bound again with item next. The tags read
        // back must be next's alone, so tags left from an earlier bind fail the check.
        View row = show(shown);
        home.adapter.onBindViewHolder((BaseViewHolder) home.mRecyclerSection.getChildViewHolder(row), next);
        ViewGroup tags = row.findViewById(R.id.tag_layout);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Tag texts are joined with single spaces, for example "付费 热门" for two tags.
            texts.append(i == 0 ? "" : " ").append(((TextView) tags.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    @Test
    public void bannersScrollOnTheMainThreadAndAnEmptyOneShowsNothing() {
        openHome();
        RecyclerView banner = show(0).findViewById(R.id.recycler_banner);
        // A copy-on-write list is used because the override may be called from a thread other than
        // the one that reads the list.
        List<Thread> scrolledOn = new CopyOnWriteArrayList<>();
        // The layout manager is replaced so the banner's automatic smoothScrollToPosition calls
        // are recorded instead of scrolling.
        banner.setLayoutManager(new LinearLayoutManager(main, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
                scrolledOn.add(Thread.currentThread());
            }
        });
        TestAppContext.idleUntil(() -> !scrolledOn.isEmpty());
        // The first auto-scroll must run on the main looper's thread, where view changes are
        // allowed.
        assertEquals(Looper.getMainLooper().getThread(), scrolledOn.get(0));

        RecyclerView empty = new RecyclerView(main);
        empty.setLayoutManager(new LinearLayoutManager(main, LinearLayoutManager.HORIZONTAL, false));
        // A banner adapter with no images, laid out alone at 1080x300, must produce no child
        // views.
        empty.setAdapter(new HomeMiddleBannerAdapter(R.layout.item_banner_image, new ArrayList<>()));
        empty.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        empty.layout(0, 0, 1080, 300);
        assertEquals(0, empty.getChildCount());
    }
}
