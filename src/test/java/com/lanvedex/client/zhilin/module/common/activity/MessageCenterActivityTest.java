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
        TestAppContext.idleUntil(() -> messages.mRecyclerMessage.getChildCount() == 2);
    }
}
