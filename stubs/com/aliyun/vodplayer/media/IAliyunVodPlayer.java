// Stand-in for the VOD player SDK's player interface, with the members that PlayerProxy and
// VodPlayerWrapper implement under their readable names.
package com.aliyun.vodplayer.media;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.clientinforeport.AlivcEventPublicParam;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public interface IAliyunVodPlayer {
    enum PlayerState { Idle, Prepared, Started, Paused, Stopped, Completed, Error, Released, Replay, ChangeQuality, SeekLive }

    enum VideoScalingMode { VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING }

    enum VideoMirrorMode { VIDEO_MIRROR_MODE_NONE, VIDEO_MIRROR_MODE_HORIZONTAL, VIDEO_MIRROR_MODE_VERTICAL }

    enum VideoRotate { ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270 }

    interface OnPreparedListener { void onPrepared(); }

    interface OnFirstFrameStartListener { void onFirstFrameStart(); }

    interface OnSeekCompleteListener { void onSeekComplete(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnStoppedListener { void onStopped(); }

    interface OnPcmDataListener { void onPcmData(byte[] data, int size); }

    interface OnCircleStartListener { void onCircleStart(); }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        void onLoadProgress(int percent);
    }

    interface OnBufferingUpdateListener { void onBufferingUpdate(int percent); }

    interface OnErrorListener { void onError(int code, int entry, String msg); }

    interface OnInfoListener { void onInfo(int what, int extra); }

    interface OnVideoSizeChangedListener { void onVideoSizeChanged(int width, int height); }

    interface OnChangeQualityListener {
        int MSG_NOT_PREPARED = com.aliyun.vodplayer.R.string.alivc_quality_not_prepared;
        int MSG_NOT_SUPPORTED = com.aliyun.vodplayer.R.string.alivc_quality_not_supported;
        int MSG_SAME_QUALITY = com.aliyun.vodplayer.R.string.alivc_quality_same;

        void onChangeQualitySuccess(String quality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnRePlayListener { void onReplaySuccess(); }

    interface OnAutoPlayListener { void onAutoPlayStarted(); }

    interface OnTimeShiftUpdaterListener { void onUpdater(long startTime, long endTime, long currentTime); }

    interface OnSeekLiveCompletionListener { void onSeekLiveCompletion(long position); }

    interface OnTimeExpiredErrorListener { void onTimeExpiredError(); }

    interface OnUrlTimeExpiredListener { void onUrlTimeExpired(String vid, String quality); }

    void setPublicParam(AlivcEventPublicParam param);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnFirstFrameStartListener(OnFirstFrameStartListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnStoppedListner(OnStoppedListener listener);

    void setOnPcmDataListener(OnPcmDataListener listener);

    void setOnCircleStartListener(OnCircleStartListener listener);

    void setOnLoadingListener(OnLoadingListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnChangeQualityListener(OnChangeQualityListener listener);

    void setOnRePlayListener(OnRePlayListener listener);

    void setOnAutoPlayListener(OnAutoPlayListener listener);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void surfaceChanged();

    void prepareAsync(AliyunPlayAuth source);

    void prepareAsync(AliyunLocalSource source);

    void prepareAsync(AliyunMtsSource source);

    void prepareAsync(AliyunLiveSource source);

    void prepareAsync(AliyunVidSts source);

    long getCurrentLiveTime();

    long getCurrentPlayTime();

    void seekToLiveTime(long timeStamp);

    void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener listener);

    void setOnSeekLiveCompletionListener(OnSeekLiveCompletionListener listener);

    void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener);

    void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener);

    void setTraceId(String traceId);

    double getCurrentRate();

    void play();

    void start();

    void pause();

    void seekTo(int position);

    void stop();

    void reset();

    void release();

    void setVolume(int volume);

    int getVolume();

    void setVideoScalingMode(VideoScalingMode mode);

    void setAutoPlay(boolean autoPlay);

    void replay();

    void setStartPosition(int startPos);

    void setCirclePlay(boolean isLoop);

    Map<String, String> getAllDebugInfo();

    void setScreenBrightness(int brightness);

    int getScreenBrightness();

    int getBufferingPosition();

    void setBufferPercent(int percent);

    int getVideoWidth();

    int getVideoHeight();

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    PlayerState getPlayerState();

    AliyunMediaInfo getMediaInfo();

    String getCurrentQuality();

    void changeQuality(String quality);

    void changeQuality(String quality, AliyunPlayAuth playAuth);

    void enableNativeLog();

    void disableNativeLog();

    void setThreadExecutorService(ExecutorService service);

    void setPlayingCache(boolean enableCache, String cacheDir, int cacheDay, long maxCacheSizeMB);

    void setPlaySpeed(float speed);

    void setSaasPlayerUi(boolean enablePlayLog);

    Bitmap snapShot();

    void setLooping(boolean loop);

    void setRenderMirrorMode(VideoMirrorMode mode);

    void setRenderRotate(VideoRotate rotate);

    void setCacheDir(String cacheDir);
}
