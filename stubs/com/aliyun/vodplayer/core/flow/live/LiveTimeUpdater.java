// Stand-in for the VOD player SDK's live time-shift clock: the live edge is the wall clock (s);
// the play time runs on from the start time while playing and is reported each second.
package com.aliyun.vodplayer.core.flow.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class LiveTimeUpdater {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long sessionStart = getLiveTime();
    private IAliyunVodPlayer.OnTimeShiftUpdaterListener listener;
    private long playTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            playTime++;
            if (listener != null) {
                listener.onUpdater(sessionStart, getLiveTime(), playTime);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public LiveTimeUpdater(Context context, String playUrl) {
    }

    public long getLiveTime() {
        return System.currentTimeMillis() / 1000;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setUpdaterListener(IAliyunVodPlayer.OnTimeShiftUpdaterListener listener) {
        this.listener = listener;
    }

    /** -1 starts at the live edge. */
    public void setStartTime(long startTime) {
        playTime = startTime < 0 ? getLiveTime() : startTime;
    }

    public void start() {
        resume();
    }

    public void stop() {
        pause();
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void resume() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }
}
