/*
 * Drives the player wrapper and the proxy beneath it under Robolectric's main looper, where
 * playback time moves only when the test idles the looper for a given span. startedAt builds an
 * auto-playing wrapper on a VidSts source and idles once, which leaves it Started. The tests then
 * move the clock forward with play and check position, seeking, pausing, quality change, and a
 * release made while a prepare is still pending.
 */
package com.aliyun.vodplayer.media;

import android.os.Looper;

import com.aliyun.vodplayer.core.PlayerProxy;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VodPlayerWrapperTest {

    private static AliyunVidSts source(String quality) {
        AliyunVidSts sts = new AliyunVidSts();
        sts.setVid("v1");
        sts.setAccessKeyId("id");
        sts.setAccessKeySecret("secret");
        sts.setSecurityToken("token");
        sts.setQuality(quality);
        return sts;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * idleFor moves the looper clock forward by ms and runs the tasks due in that span; for
     * example, play(2000) on a Started player gives a position of exactly 2000.
     */
    private static void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private VodPlayerWrapper startedAt(String quality) {
        VodPlayerWrapper player = new VodPlayerWrapper(RuntimeEnvironment.getApplication());
        // Auto-play is set before prepareAsync so that the single idle that follows takes the
        // player past Prepared straight to Started.
        player.setAutoPlay(true);
        player.prepareAsync(source(quality));
        idle();
        return player;
    }

    @Test
    public void vidStsPlaysThroughTheProxyToStartedAndSeeks() {
        VodPlayerWrapper player = startedAt("SD");
        // A one-element array lets the anonymous listener count calls, because a captured local
        // must be effectively final.
        final int[] seeks = {0};
        player.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                seeks[0]++;
            }
        });

        assertEquals(PlayerState.Started, player.getPlayerState());
        assertEquals("SD", player.getCurrentQuality());
        assertEquals(60000, player.getDuration());
        play(2000);
        assertEquals(2000, player.getCurrentPosition());

        // After the seek and one idle the listener has fired exactly once, and one more second of
        // play moves the position from 30000 to 31000.
        player.seekTo(30000);
        idle();
        assertEquals(1, seeks[0]);
        play(1000);
        assertEquals(31000, player.getCurrentPosition());

        // Five seconds of looper time while paused leave the position at 31000, so paused time is
        // not counted.
        player.pause();
        play(5000);
        assertEquals(PlayerState.Paused, player.getPlayerState());
        assertEquals(31000, player.getCurrentPosition());
    }

    @Test
    public void qualityChangeGoesOnFromTheSamePosition() {
        VodPlayerWrapper player = startedAt("SD");
        final List<String> changed = new ArrayList<>();
        player.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String quality) {
                changed.add(quality);
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                changed.add("fail " + code);
            }
        });
        // Playing for five seconds first puts the switch mid-stream; afterwards the player must
        // still be Started at 5000.
        play(5000);

        player.changeQuality("HD");
        idle();

        // The list prints as "[HD]" only when there was exactly one success and no "fail" entry.
        assertEquals("[HD]", changed.toString());
        assertEquals("HD", player.getCurrentQuality());
        assertEquals(PlayerState.Started, player.getPlayerState());
        assertEquals(5000, player.getCurrentPosition());
    }

    @Test
    public void releaseDuringPrepareLeavesLaterPreparesFree() {
        // Uses the proxy directly, without the wrapper, to reach its release path.
        PlayerProxy proxy = new PlayerProxy(RuntimeEnvironment.getApplication());
        proxy.setAutoPlay(true);
        // A null quality leaves the choice to the proxy, which is why the end of the test only
        // checks that some quality was set.
        proxy.prepareAsync(source(null));
        // release comes before the looper runs, while the prepare is still pending; the proxy must
        // end Idle, and the second prepare below must still reach Started.
        proxy.release();
        idle();
        assertEquals(PlayerState.Idle, proxy.getPlayerState());

        proxy.prepareAsync(source(null));
        idle();
        assertEquals(PlayerState.Started, proxy.getPlayerState());
        assertTrue(proxy.getCurrentQuality() != null);
    }
}
