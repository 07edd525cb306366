/*
 * Walks the card exercise screen end to end through the test app context, reusing helpers from the
 * other card tests to sign in, to set where the user left off, and to open the cards screen. The
 * first test answers a question, steps the bottom button through its labels, and returns to the
 * cards screen at the next card. It then runs the queued upload job and polls the server until the
 * card reports complete. The second opens a card that has no questions and checks that the
 * exercise screen sends the user straight back to the cards screen at the same index.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.card.CardPackageApi;
import com.lanvedex.client.zhilin.api.card.bean.response.CardsByCardPackageResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.exercise.service.UploadUserQuestionService;
import com.lanvedex.client.zhilin.util.ShadowWorkQueue;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lanvedex.client.zhilin.module.card.activity.CardPackageDetailActivityTest.signUp;
import static com.lanvedex.client.zhilin.module.card.activity.CardsViewActivityTest.face;
import static com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivityTest.leftAt;
import static com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivityTest.openCards;
import static com.lanvedex.client.zhilin.module.card.activity.SubCardPackageActivityTest.openSubPackages;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.row;
import static com.lanvedex.client.zhilin.module.card.fragment.CardPackageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardExerciseActivityTest {

    @Test
    public void questionsRevealThenReturnToNextCardAndUpload() throws Exception {
        // A new user who also gets free package 1.
        signUp("13910000003", true);
        leftAt("12", 0);
        ActivityController<CardsViewActivity> controller = openCards(openSubPackages(), 1);
        CardsViewActivity cards = controller.get();

        tap(face(cards, true).findViewById(R.id.tv_todo));
        CardExerciseActivity exercise = Robolectric.buildActivity(CardExerciseActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        TextView button = exercise.findViewById(R.id.tv_next_or_analysis);
        // The questions arrive asynchronously, so the test waits until the pager adapter and its
        // primary fragment exist before it reads the button or looks up the options.
        TestAppContext.idleUntil(() -> exercise.pagerAdapter != null && exercise.pagerAdapter.getPrimaryFragment() != null);
        assertEquals("查看解析", button.getText().toString());
        RecyclerView options = exercise.pagerAdapter.getPrimaryFragment().getView().findViewById(R.id.recycler_answer);
        // Picks the option at adapter position 1 by clicking its row layout.
        row(options, 1).findViewById(R.id.item_answer_layout).performClick();
        // The first tap reveals the analysis and changes the label; the second leaves the screen.
        tap(button);
        assertEquals("去学习", button.getText().toString());
        tap(button);

        // Hands the exercise screen's outgoing intent to the existing cards activity as a new
        // intent, after which its pager must sit on card 1.
        controller.newIntent(shadowOf(exercise).getNextStartedActivity());
        assertEquals(1, cards.mViewPager.getCurrentItem());
        // Exactly one upload job was queued and run, the one carrying this answer.
        assertEquals(1, ShadowWorkQueue.run(UploadUserQuestionService.class));
        // the answer reaches the server: the card counts as complete
        String[] complete = {"0"};
        // complete[0] starts at "0" to trigger a request and is set to null while that request is
        // in flight, so only one runs at a time. A reply of "0" triggers another request, and the
        // loop ends once the first card reports "1".
        TestAppContext.idleUntil(() -> {
            if ("0".equals(complete[0])) {
                complete[0] = null;
                new CardPackageApi().loadCardsByCardPackage("12", new SimpleObserver<CardsByCardPackageResultBean>() {
                    @Override
                    public void onSuccess(CardsByCardPackageResultBean r) {
                        complete[0] = r.getList().get(0).getIsComplete();
                    }
                });
            }
            return "1".equals(complete[0]);
        });
    }

    @Test
    public void finishingACardWithoutQuestionsReturnsToTheCards() throws Exception {
        // Uses the seeded user instead of a fresh sign-up.
        TestAppContext.signInSeedUser();
        leftAt("11", 2);
        ActivityController<CardsViewActivity> controller = openCards(openSubPackages(), 0);
        CardsViewActivity cards = controller.get();

        TextView todo = face(cards, true).findViewById(R.id.tv_todo);
        // Before the tap, the card shows the label used for a card without questions.
        assertEquals("完成学习", todo.getText().toString());
        tap(todo);
        CardExerciseActivity exercise = Robolectric.buildActivity(CardExerciseActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        // Waits until the exercise screen starts an activity by itself, with no user action.
        TestAppContext.idleUntil(() -> shadowOf(exercise).peekNextStartedActivity() != null);
        Intent back = shadowOf(exercise).getNextStartedActivity();
        assertEquals(CardsViewActivity.class.getName(), back.getComponent().getClassName());
        // The return intent carries index 2, where the user was left before opening the card.
        assertEquals(2, back.getIntExtra("extra_current_index", -1));
        controller.newIntent(back);
        // The label is unchanged after the return.
        assertEquals("完成学习", ((TextView) face(cards, true).findViewById(R.id.tv_todo)).getText().toString());
    }
}
