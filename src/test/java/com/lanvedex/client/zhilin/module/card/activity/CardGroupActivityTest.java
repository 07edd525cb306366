/*
 * Checks the card group screen, which shows a sub package's cards in a grid and filters them by
 * star rating and by completion. Before the screen opens, the test saves an answered question for
 * a new user through the exercise API so that the completion filter has a state to act on. It then
 * opens the cards screen, starts the group screen from its right toolbar image, and checks the
 * grid's columns and titles. After that it filters by stars through the popup, resets to all,
 * turns on the completion switch, and taps a card to go back.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.exercise.ExerciseApi;
import com.lanvedex.client.zhilin.api.exercise.bean.response.SavaQuestionResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.exercise.vo.UserQuestion;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.lanvedex.client.zhilin.module.card.activity.CardPackageDetailActivityTest.signUp;
import static com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivityTest.openCards;
import static com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivityTest.openSubPackages;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.row;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardGroupActivityTest {

    /**
     * Reads the title of each adapter position in order, so a list comparison checks both which
     * cards are shown and their order.
     */
    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(grid, i).findViewById(R.id.tv_card_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void groupFiltersByStarsAndIncompleteAndReturnsToCard() throws Exception {
        signUp("13910000002", true);
        UserQuestion answered = new UserQuestion();
        answered.setQuestionId("103");
        answered.setStatus("1");
        AtomicBoolean saved = new AtomicBoolean();
        // The save goes straight through the API, and idleUntil waits for its success so that the
        // server state is in place before any screen loads.
        new ExerciseApi().saveUserQuestions(Collections.singletonList(answered), new SimpleObserver<SavaQuestionResultBean>() {
            @Override
            public void onSuccess(SavaQuestionResultBean r) {
                saved.set(true);
            }
        });
        TestAppContext.idleUntil(saved::get);

        CardsViewActivity cards = openCards(openSubPackages(), 1).get();
        // The click records an intent for the group screen, which the test then builds itself.
        cards.findViewById(R.id.img_right).performClick();
        Intent intent = shadowOf(cards).getNextStartedActivity();
        CardGroupActivity group = Robolectric.buildActivity(CardGroupActivity.class, intent).setup().get();
        RecyclerView grid = group.findViewById(R.id.recycler_card_group);
        TestAppContext.idleUntil(() -> grid.getAdapter() != null);
        // The grid lays cards out in three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(java.util.Arrays.asList("遗忘规律", "条件反射", "认知发展"), titles(grid));

        tap(group.findViewById(R.id.ratbar_layout));
        assertTrue(group.ratbarPopup.isShowing());
        RecyclerView stars = (RecyclerView) ((ViewGroup) group.ratbarPopup.getContentView()).getChildAt(0);
        row(stars, 3).findViewById(R.id.iv_ratbar).performClick();   // header "all", then 5★, 4★, 3★
        // Only one of the three cards matches that rating, and the grid updates without a further
        // step.
        assertEquals(java.util.Arrays.asList("条件反射"), titles(grid));
        // The popup is opened again so that its header row can be clicked.
        tap(group.findViewById(R.id.ratbar_layout));
        ((ViewGroup) row(stars, 0)).getChildAt(0).performClick();   // "all"
        // Choosing all brings back all three cards.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((SwitchCompat) group.findViewById(R.id.sc_is_complete)).setChecked(true);
        // With the switch on, the first card drops out and the other two keep their order.
        assertEquals(java.util.Arrays.asList("条件反射", "认知发展"), titles(grid));
        row(grid, 1).findViewById(R.id.item_card_group_layout).performClick();
        // Grid position 1 is the third card of the full list, so the extra is 2: the index counts
        // the full list, not the filtered grid.
        assertEquals(2, shadowOf(group).getNextStartedActivity().getIntExtra("extra_current_index", -1));
    }
}
