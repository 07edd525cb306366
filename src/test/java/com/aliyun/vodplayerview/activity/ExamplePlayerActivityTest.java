/*
 * Starts the example player screen with the static play parameters set and checks that the
 * controller's position, counted in seconds here, moves with looper time only while the activity
 * is in the foreground.
 */
package com.aliyun.vodplayerview.activity;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamplePlayerActivityTest {

    @Test
    public void opensAndPlaysTheVideoOfThePlayParameters() {
        // The static fields are set before the activity is built so that they are in place when it
        // starts.
        com.aliyun.vodplayerview.constants.PlayParameter.vid = "zhilin-video-101";
        com.aliyun.vodplayerview.constants.PlayParameter.accessKeyId = "STS.key";
        com.aliyun.vodplayerview.constants.PlayParameter.accessKeySecret = "secret";
        com.aliyun.vodplayerview.constants.PlayParameter.securityToken = "token";
        ActivityController<ExamplePlayerActivity> screen = Robolectric.buildActivity(ExamplePlayerActivity.class).setup();

        // Three seconds of looper time after setup give a position of 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, screen.get().controller.getCurrentPosition());
        // While the activity is paused and stopped, three more seconds leave the position at 3;
        // after start and resume, one more second gives 4, so playback goes on from where it
        // stopped instead of starting over.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, screen.get().controller.getCurrentPosition());
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, screen.get().controller.getCurrentPosition());
    }
}
