/*
 * Opens the message center from the main screen's right title image and checks that the two seeded
 * server messages show in order, each with its title, content and time.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.home.activity.MainActivity;
import com.lanvedex.client.zhilin.module.home.activity.MainActivityTest;
import com.lanvedex.client.zhilin.util.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void messagesComeFromTheServer() {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.img_right).performClick();
        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The seed holds two messages of type 2.
        TestAppContext.idleUntil(() -> messages.messages.size() == 2);
        // The rows appear only after the recycler lays out the loaded data. getChildAt matches
        // rows to positions here because both rows are on screen.
        TestAppContext.idleUntil(() -> messages.mRecyclerMessage.getChildCount() == 2);
        String[][] shown = {{"欢迎使用智林", "每天签到，坚持练习。", "2024-01-01"}, {"新课上线", "《咨询技能实战》已上线。", "2024-02-01"}};
        int[] views = {R.id.tv_message_title, R.id.tv_message_content, R.id.tv_message_time};
        // shown[row][i] is the text expected in the view views[i] of that row.
        for (int row = 0; row < shown.length; row++) {
            for (int i = 0; i < views.length; i++) {
                TestAppContext.assertTextShown(messages.mRecyclerMessage.getChildAt(row).findViewById(views[i]), shown[row][i]);
            }
        }
    }
}
