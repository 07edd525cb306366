// Stand-in for the native player engine under PlayerProxy. It decodes nothing: it keeps a playback
// state, a duration worked out from the quality's size and bitrate, and a position that runs on
// the uptime clock while playing, and answers the listeners on the main looper as a player does.
package com.aliyun.vodplayer.core.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.vodplayer.core.flow.info.model.QualityInfo;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.HashMap;
import java.util.Map;

public class InnerPlayer {
    private enum State { Idle, Preparing, Prepared, Playing, Paused, Stopped, Completed, Error, Released }

    private static final int INFO_FIRST_FRAME = 3;
    private static final int OPTION_PLAYBACK_RATE = 10003;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extraData = new HashMap<>();
    private State state = State.Idle;
    private QualityInfo source;
    private Surface surface;
    private String header, cacheDir;
    private long duration, basePosition, startedAt;
    private int pendingPosition = -1, startPosition, width, height, scalingMode, bufferPercent;
    private float speed = 1f, volume = 1f;
    private boolean looping, circlePlay, firstFrameShown;
    private IAliyunVodPlayer.VideoMirrorMode mirrorMode;
    private IAliyunVodPlayer.VideoRotate rotate;

    private IAliyunVodPlayer.OnInfoListener infoListener;
    private IAliyunVodPlayer.OnErrorListener errorListener;
    private IAliyunVodPlayer.OnPreparedListener preparedListener;
    private IAliyunVodPlayer.OnCompletionListener completionListener;
    private IAliyunVodPlayer.OnStoppedListener stoppedListener;
    private IAliyunVodPlayer.OnSeekCompleteListener seekCompleteListener;
    private IAliyunVodPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private IAliyunVodPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private IAliyunVodPlayer.OnCircleStartListener circleStartListener;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (state != State.Playing) {
                return;
            }
            if (looping || circlePlay) {
                basePosition = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleEnd();
                if (circleStartListener != null) circleStartListener.onCircleStart();
                return;
            }
            basePosition = duration;
            state = State.Completed;
            if (completionListener != null) completionListener.onCompletion();
        }
    };

    public InnerPlayer(Context context) {
        this.context = context;
    }

    public static void enableNativeLog() {
        VcPlayerLog.enableLog();
    }

    public static void disableNativeLog() {
        VcPlayerLog.disableLog();
    }

    /**
     * The surface is only kept here and nothing is ever drawn on it, whereas the real engine
     * renders decoded video onto the surface it is given.
     */
    public void setSurface(Surface surface) { this.surface = surface; }

    public void surfaceChanged() { }

    public void setPublicParam(AlivcEventPublicParam param) { }

    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener l) { infoListener = l; }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener l) { errorListener = l; }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener l) { preparedListener = l; }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener l) { completionListener = l; }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener l) { stoppedListener = l; }

    public void setOnPcmDataListener(IAliyunVodPlayer.OnPcmDataListener l) { } // no audio is decoded

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener l) { seekCompleteListener = l; }

    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener l) { bufferingUpdateListener = l; }

    public void setOnVideoSizeChangedListener(IAliyunVodPlayer.OnVideoSizeChangedListener l) { videoSizeChangedListener = l; }

    public void setOnCircleStartListener(IAliyunVodPlayer.OnCircleStartListener l) { circleStartListener = l; }

    public void setExtraData(Map<String, Object> data) { extraData.putAll(data); }

    public void setHeader(String header) { this.header = header; }

    public void setDataSource(QualityInfo info, String url) {
        source = info;
    }

    public void prepareAsync() {
        if (state == State.Released) {
            return;
        }
        handler.removeCallbacks(end);
        state = State.Preparing;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.Preparing) {
                    return;
                }
                if (source == null || TextUtils.isEmpty(source.getUrl())) {
                    state = State.Error;
                    AliyunErrorCode code = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE;
                    if (errorListener != null) errorListener.onError(code.getCode(), 1, code.getDescription(context));
                    return;
                }
                duration = source.getBitrate() > 0 ? source.getSize() * 8 / source.getBitrate() : 0;
                width = source.getWidth();
                height = source.getHeight();
                basePosition = clamp(pendingPosition >= 0 ? pendingPosition : startPosition);
                pendingPosition = -1;
                firstFrameShown = false;
                state = State.Prepared;
                if (videoSizeChangedListener != null) videoSizeChangedListener.onVideoSizeChanged(width, height);
                if (bufferingUpdateListener != null) bufferingUpdateListener.onBufferingUpdate(100);
                if (preparedListener != null) preparedListener.onPrepared();
            }
        });
    }

    public void play() {
        start();
    }

    public void start() {
        if (state == State.Completed) {
            basePosition = 0;
        } else if (state != State.Prepared && state != State.Paused) {
            return;
        }
        state = State.Playing;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) infoListener.onInfo(INFO_FIRST_FRAME, 0);
                }
            });
        }
    }

    public void pause() {
        if (state == State.Playing) {
            basePosition = getCurrentPosition();
            state = State.Paused;
            handler.removeCallbacks(end);
        }
    }

    public void seekTo(int position) {
        basePosition = clamp(position);
        startedAt = SystemClock.uptimeMillis();
        if (state == State.Playing) {
            scheduleEnd();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
            }
        });
    }

    public void setPendingPosition(int position) {
        pendingPosition = position;
    }

    public void stop() {
        if (state == State.Idle || state == State.Released || state == State.Stopped) {
            return;
        }
        basePosition = getCurrentPosition();
        state = State.Stopped;
        handler.removeCallbacks(end);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) stoppedListener.onStopped();
            }
        });
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = State.Idle;
        source = null;
        basePosition = duration = 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = State.Released;
    }

    /**
     * The volume is only stored and read back; this stub plays no sound, unlike the real engine,
     * which applies the volume to its audio output.
     */
    public void setVolume(float volume) { this.volume = volume; }

    public float getVolume() { return volume; }

    public void setVideoScalingMode(int mode) { scalingMode = mode; }

    public void setStartPosition(int position) { startPosition = position; }

    public void setCirclePlay(boolean circle) { circlePlay = circle; }

    public void setLooping(boolean loop) { looping = loop; }

    public double getDoubleOption(int key, double defaultVal) {
        return key == OPTION_PLAYBACK_RATE ? speed : defaultVal;
    }

    public long getLongOption(int key, long defaultVal) { return defaultVal; }

    public String getStringOption(int key, String defaultVal) { return defaultVal; }

    /** The stand-in has the whole media at once once prepared. */
    public int getBufferingPosition() { return (int) duration; }

    public void setBufferPercent(int percent) { bufferPercent = percent; }

    public int getVideoWidth() { return width; }

    public int getVideoHeight() { return height; }

    public long getDuration() { return duration; }

    public long getCurrentPosition() {
        if (state != State.Playing) {
            return basePosition;
        }
        return clamp(basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    public double getCurrentRate() { return speed; }

    public void setPlayingCache(boolean enable, String dir, int cacheDay, long maxSizeMB) { cacheDir = enable ? dir : null; }

    public void setPlaySpeed(float speed) {
        if (state == State.Playing) {
            basePosition = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (state == State.Playing) {
            scheduleEnd();
        }
    }

    /** No frames are decoded, so there is nothing to capture. */
    public Bitmap snapShot() { return null; }

    /**
     * Like the scaling mode, mirror mode and rotation are only stored; with no frames drawn they
     * change nothing on screen, unlike the real engine, where they alter how the video is
     * rendered.
     */
    public void setRenderMirrorMode(IAliyunVodPlayer.VideoMirrorMode mode) { mirrorMode = mode; }

    public void setRenderRotate(IAliyunVodPlayer.VideoRotate rotate) { this.rotate = rotate; }

    public void setCacheDir(String dir) { cacheDir = dir; }

    private long clamp(long position) {
        long p = Math.max(0, position);
        return duration > 0 ? Math.min(p, duration) : p;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(end);
        if (duration > 0) {
            handler.postDelayed(end, (long) ((duration - basePosition) / speed));
        }
    }
}
