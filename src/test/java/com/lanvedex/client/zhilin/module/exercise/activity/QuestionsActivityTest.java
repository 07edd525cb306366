/*
 * Checks the challenge screen of a level: single-choice pages move on after one pick, a
 * multiple-choice page waits for more, and the last pick finishes the screen and starts the result
 * with every answer. A second test hosts one question page alone to check how an unlisted type and
 * a fifth answer of "null" are shown.
 */
package com.lanvedex.client.zhilin.module.exercise.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvedex.client.zhilin.module.exercise.fragment.QuestionFragment;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.pageText;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.pick;
import static com.lanvedex.client.zhilin.module.exercise.activity.ExerciseFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    @Test
    public void challengeTakesSingleAndMultipleAnswersThenOpensTheResult() {
        TestAppContext.signInNewUser("13911000301");
        QuestionsActivity challenge = ExerciseFlow.startLevel(ExerciseFlow.openExercises(), 0);
        assertEquals("1/3", text(challenge, R.id.tv_question_index));
        assertEquals("单选题", pageText(challenge, R.id.tv_question_type));
        // One pick on a single-choice page moves straight to the next page.
        pick(challenge, 0);
        assertEquals("2/3", text(challenge, R.id.tv_question_index));
        assertEquals("多选题", pageText(challenge, R.id.tv_question_type));
        // Picking D then A stays on page 2; the third pick, B, moves on, and the answer is kept in
        // letter order as A、B、D.
        pick(challenge, 3, 0);
        assertEquals("2/3", text(challenge, R.id.tv_question_index));
        pick(challenge, 1);
        assertEquals("3/3", text(challenge, R.id.tv_question_index));
        // The screen stays open until the last page is answered.
        assertFalse(challenge.isFinishing());
        pick(challenge, 1);

        assertTrue(challenge.isFinishing());
        Intent result = shadowOf(challenge).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result gets one answer string per question, in page order.
        assertEquals(Arrays.asList("A", "A、B、D", "B"), result.getSerializableExtra(ResultActivity.EXTRA_ANSWER));
    }

    @Test
    public void aQuestionOfAnotherTypeIsAskedAsMultipleChoice() {
        QuestionBean question = new QuestionBean();
        // Type "3" must get the same 多选题 label as the multiple-choice page in the first test.
        question.setType("3");
        question.setQuestionName("以下哪些属于心理过程？");
        question.setAnswer1("认知");
        question.setAnswer2("情绪");
        question.setAnswer3("意志");
        question.setAnswer4("能力");
        // The fifth answer is the text "null", and only four answer rows may be shown for this
        // question.
        question.setAnswer5("null");
        QuestionFragment page = QuestionFragment.newInstance(question);
        ExerciseActivity host = Robolectric.setupActivity(ExerciseActivity.class);
        // commitNow adds the page at once so getView is ready; the measure and layout after it
        // make the answer list create its rows, which getChildCount counts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View view = page.getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        TestAppContext.assertTextShown(view.findViewById(R.id.tv_question_type), "多选题");
        assertEquals(4, ((RecyclerView) view.findViewById(R.id.recycler_answer)).getChildCount());
    }
}
