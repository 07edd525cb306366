/*
 * Implements the player interface by forwarding every call to one PlayerProxy built from the
 * Context given to the constructor. Each method checks that proxy for null first. After release()
 * clears it, setters and commands do nothing, and getters return fixed fallbacks: 0 for numbers,
 * false for isPlaying, Idle for the state, null for objects and -1 for screen brightness. The
 * wrapper adds no ordering, validation or conversion of its own, so any required call order is the
 * proxy's. release() is final, because nothing assigns the field again and a released wrapper
 * cannot be revived.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.alivc.player.AliVcMediaPlayer;
import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.vodplayer.core.PlayerProxy;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Wrapper of VODPlayer.
 *
 */
public class VodPlayerWrapper implements IAliyunVodPlayer {

    /**
     * The only delegate, created in the constructor and cleared only by release(). Once it is null,
     * every forwarder below does nothing or returns its fallback value.
     */
    private PlayerProxy player;

    /**
     * The proxy is created right away, so every call made between construction and release()
     * reaches a live delegate; this is the field's only non-null assignment.
     */
    public VodPlayerWrapper(Context context) {
        player = new PlayerProxy(context);
    }

    /**
     * 获取sdk版本信息
     * @return sdk版本信息
     */
    public static String getSdkVersion() {
        // Static call with no proxy involved, so it works before any wrapper exists and after release().
        return AliVcMediaPlayer.getSDKVersion();
    }

    /**
     * Forwards the event header unchanged; like the listener setters, it is dropped without error
     * once release() has run.
     */
    @Override
    public void setPublicParam(AlivcEventPublicParam header) {
        if (player != null) {
            player.setPublicParam(header);
        }
    }
    /**
     * 设置网络视频播放准备监听接口
     * @param listener
     */
    @Override
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        // Same guard as in every forwarder: after release(), a listener passed here is silently dropped
        // instead of throwing.
        if (player != null) {
            player.setOnPreparedListener(listener);
        }
    }

    /**
     * 设置第一帧监听接口
     * @param listener
     */
    @Override
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        if (player != null) {
            player.setOnFirstFrameStartListener(listener);
        }
    }

    /**
     * 设置seekTo完成监听接口
     * @param listener
     */
    @Override
    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        if(player != null){
            player.setOnSeekCompleteListener(listener);
        }
    }

    /**
     * 设置播放完成监听接口
     * @param listener
     */
    @Override
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    /**
     * 设置播放停止监听接口
     * @param listener
     */
    @Override
    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListener listener){
        if(player != null){
            player.setOnStoppedListner(listener);
        }
    }

    /**
     * 设置pcm数据获取接口
     * @param listener
     */
    @Override
    public void setOnPcmDataListener(IAliyunVodPlayer.OnPcmDataListener listener){
        if (player != null) {
            player.setOnPcmDataListener(listener);
        }
    }

    /**
     * 设置播放循环开始监听接口
     * @param listener
     */
    @Override
    public void setOnCircleStartListener(IAliyunVodPlayer.OnCircleStartListener listener){
        if (player != null) {
            player.setOnCircleStartListener(listener);
        }
    }

    /**
     * 设置加载接口的监听
     * @param listener
     */
    @Override
    public void setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener listener){
        if(player != null) {
            player.setOnLoadingListener(listener);
        }
    }

    /**
     * 设置播放缓冲接口监听
     * @param listener 监听
     */
    @Override
    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener listener) {
        if(player != null) {
            player.setOnBufferingUpdateListener(listener);
        }
    }

    /**
     * 设置异常监听
     * @param listener 监听
     */
    @Override
    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        if(player != null) {
            player.setOnErrorListener(listener);
        }
    }

    /**
     * 设置Info监听
     * @param listener 监听
     */
    @Override
    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener listener){
        if(player != null) {
            player.setOnInfoListener(listener);
        }
    }

    /**
     * 设置视频宽高变化监听
     * @param listener 监听
     */
    @Override
    public void setOnVideoSizeChangedListener(IAliyunVodPlayer.OnVideoSizeChangedListener listener) {
        if (player != null) {
            player.setOnVideoSizeChangedListener(listener);
        }
    }

    /**
     * 设置清晰度切换监听
     * @param listener
     */
    @Override
    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener){
        if (player != null) {
            player.setOnChangeQualityListener(listener);
        }
    }

    /**
     * 设置视频重新加载回调监听
     * @param listener
     */
    @Override
    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener listener){
        if (player != null) {
            player.setOnRePlayListener(listener);
        }
    }

    /**
     * 设置自动播放监听接口
     * @param listener
     */
    @Override
    public void setOnAutoPlayListener(IAliyunVodPlayer.OnAutoPlayListener listener){
        if (player != null) {
            player.setOnAutoPlayListener(listener);
        }
    }

    /**
     * One of two ways to hand over the render target, the other being setSurface; the wrapper
     * forwards each one separately and does not link them.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (player != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /**
     * Takes no arguments and only passes the notification on; any new size or format has to come
     * through the holder or surface given earlier.
     */
    @Override
    public void surfaceChanged() {
        if(player != null) {
            player.surfaceChanged();
        }
    }

    /**
     * This is the first of five prepareAsync overloads, one per source type, picked at compile
     * time from the argument's static type. Because the parameter types are unrelated, a bare
     * prepareAsync(null) is ambiguous and does not compile; the null has to be cast to one source
     * type.
     */
    @Override
    public void prepareAsync(AliyunPlayAuth source) {
        if (player != null) {
            player.prepareAsync(source);
        }
    }

    /**
     * The final modifier affects only this method body and changes nothing for callers.
     */
    @Override
    public void prepareAsync(final AliyunLocalSource source) {
        if(player != null) {
            player.prepareAsync(source);
        }
    }

    @Override
    public void prepareAsync(AliyunMtsSource source) {
        if (player != null) {
            player.prepareAsync(source);
        }
    }

    @Override
    public void prepareAsync(AliyunLiveSource source) {
        if (player != null) {
            player.prepareAsync(source);
        }
    }

    @Override
    public void prepareAsync(AliyunVidSts source) {
        if(player != null){
            player.prepareAsync(source);
        }
    }

    /**
     * The 0 fallback after release looks the same as a real 0 reading, so callers cannot use this
     * value to detect a released player.
     */
    @Override
    public long getCurrentLiveTime() {
        if (player != null) {
            return player.getCurrentLiveTime();
        }
        return 0;
    }

    @Override
    public long getCurrentPlayTime() {
        if (player != null) {
            return player.getCurrentPlayTime();
        }
        return 0;
    }

    /**
     * Forwards the timestamp without checking its range or comparing it with getCurrentLiveTime.
     */
    @Override
    public void seekToLiveTime(long timeStamp) {
        if (player != null) {
            player.seekToLiveTime(timeStamp);
        }
    }

    /**
     * 设置直播timeshift回调
     * @param listener
     */
    @Override
    public void setOnTimeShiftUpdaterListener(IAliyunVodPlayer.OnTimeShiftUpdaterListener listener) {
        if(player != null){
            player.setOnTimeShiftUpdaterListener(listener);
        }
    }

    /**
     * 设置seekLive完成监听接口
     * @param listener
     */
    @Override
    public void setOnSeekLiveCompletionListener(IAliyunVodPlayer.OnSeekLiveCompletionListener listener) {
        if(player != null){
            player.setOnSeekLiveCompletionListener(listener);
        }
    }

    /**
     * 设置鉴权过期监听接口
     * @param listener
     */
    @Override
    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener) {
        if(player != null){
            player.setOnTimeExpiredErrorListener(listener);
        }
    }

    /**
     * play() and start() are forwarded as separate calls; the wrapper never maps one onto the
     * other.
     */
    @Override
    public void play() {
        if(player != null)player.play();
    }

    @Override
    public void start() {
        if(player != null)player.start();
    }

    @Override
    public void pause() {
        if(player != null)player.pause();
    }

    /**
     * Takes an int, while getDuration and getCurrentPosition return long. Passing those values
     * back needs a narrowing cast, and anything above Integer.MAX_VALUE wraps to a negative
     * number.
     */
    @Override
    public void seekTo(int position) {
        if(player != null)player.seekTo(position);
    }

    @Override
    public void stop() {
        if(player != null)player.stop();
    }

    @Override
    public void reset() {
        if(player != null)player.reset();
    }

    /**
     * The proxy is released before the field is cleared. A second call sees null, skips the proxy
     * and just sets null again, so repeated calls cause no harm.
     */
    @Override
    public void release() {
        if (player != null) player.release();
        player = null;
    }

    @Override
    public void setVolume(int volume) {
        if (player != null) player.setVolume(volume);
    }

    /**
     * Returns 0 with no proxy, the same as a real volume of zero.
     */
    @Override
    public int getVolume() {
        if (player != null) return player.getVolume();
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if(player != null) return player.getVideoWidth();
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if(player != null) return player.getVideoHeight();
        return 0;
    }

    @Override
    public long getDuration() {
        if(player != null) return player.getDuration();
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if(player != null) return player.getCurrentPosition();
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if(player != null) return player.isPlaying();
        return false;
    }

    /**
     * Idle is the fallback, so by state alone a released wrapper looks the same as a player
     * reporting Idle.
     */
    @Override
    public PlayerState getPlayerState() {
        if(player != null) return player.getPlayerState();
        return PlayerState.Idle;
    }

    /**
     * This is null after release, so callers must check it before reading any media fields.
     */
    @Override
    public AliyunMediaInfo getMediaInfo() {
        if (player != null) {
            return player.getMediaInfo();
        }
        return null;
    }

    @Override
    public String getCurrentQuality() {
        if(player != null) return player.getCurrentQuality();
        return null;
    }

    /**
     * Switches using only the quality name; the overload below also passes a new play auth along
     * with it.
     */
    @Override
    public void changeQuality(final String quality) {
        if (player != null) {
            player.changeQuality(quality);
        }
    }

    @Override
    public void changeQuality(String quality, AliyunPlayAuth playAuth) {
        if (player != null) {
            player.changeQuality(quality, playAuth);
        }
    }

    /**
     * Native logging is toggled only through the proxy; the wrapper keeps no flag, so a released
     * wrapper cannot report or change the setting.
     */
    @Override
    public void enableNativeLog() {
        if(player != null) player.enableNativeLog();
    }

    @Override
    public void disableNativeLog() {
        if(player != null) player.disableNativeLog();
    }

    /**
     * 设置线程池
     * @param exec 线程池
     */
    @Override
    public void setThreadExecutorService(ExecutorService exec) {
        // Forwards the executor unchanged; after release it is ignored, and the caller keeps
        // responsibility for shutting it down.
        if (player != null) {
            player.setThreadExecutorService(exec);
        }
    }

    /**
     * 设置缓存参数
     */
    @Override
    public void setPlayingCache(boolean enableCache, String cacheDir, int cacheDay, long maxCacheSizeMB) {
        // All four cache settings reach the proxy unchanged: days and megabytes, as the proxy's
        // cache rule reads them.
        if (player != null) {
            player.setPlayingCache(enableCache, cacheDir, cacheDay, maxCacheSizeMB);
        }
    }

    /**
     * Forwards the speed with no range check, so negative or zero values reach the proxy
     * unchanged.
     */
    @Override
    public void setPlaySpeed(final float speed) {
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    /**
     * Passes the boolean under the same method name; the wrapper gives it no meaning of its own.
     */
    @Override
    public void setSaasPlayerUi(final boolean enablePlayLog) {
        if (player != null) {
            player.setSaasPlayerUi(enablePlayLog);
        }
    }

    @Override
    public void setVideoScalingMode(final VideoScalingMode videoScalingMode) {
        if (player != null) {
            player.setVideoScalingMode(videoScalingMode);
        }
    }

    @Override
    public void setAutoPlay(final boolean autoPlay) {
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    @Override
    public void replay() {
        if (player != null) {
            player.replay();
        }
    }

    /**
     * Forwards the start position as given, with no check against getDuration.
     */
    @Override
    public void setStartPosition(final int startPos) {
        if (player != null) {
            player.setStartPosition(startPos);
        }
    }

    /**
     * setCirclePlay and setLooping both take a looping boolean, and each goes to its own proxy
     * method; the wrapper does not keep them in step.
     */
    @Override
    public void setCirclePlay(final boolean isLoop) {
        if (player != null) {
            player.setCirclePlay(isLoop);
        }
    }


    /**
     * Returns null, not an empty map, after release, so callers must check for null before
     * iterating.
     */
    @Override
    public Map<String, String> getAllDebugInfo() {
        if(player != null)return player.getAllDebugInfo();
        return null;
    }

    @Override
    public void setScreenBrightness(int brightness) {
        if(player != null)player.setScreenBrightness(brightness);
    }

    /**
     * The fallback here is -1, unlike the 0 used by the other int getters, so "no proxy" can be
     * told apart from a brightness of zero.
     */
    @Override
    public int getScreenBrightness() {
        if(player != null)return player.getScreenBrightness();
        return -1;
    }

    @Override
    public int getBufferingPosition() {
        if(player != null)return player.getBufferingPosition();
        return 0;
    }

    /**
     * Forwards the percent without checking that it falls in 0..100.
     */
    @Override
    public void setBufferPercent(int percent) {
        if(player != null)player.setBufferPercent(percent);
    }

    /**
     * After release no frame is captured, and null comes back.
     */
    @Override
    public Bitmap snapShot() {
        if(player != null) return player.snapShot();
        return null;
    }

    @Override
    public void setLooping(boolean enable) {
        if(player != null) player.setLooping(enable);
    }

    @Override
    public void setRenderMirrorMode(VideoMirrorMode mirrorMode) {
        if(player != null) player.setRenderMirrorMode(mirrorMode);
    }

    @Override
    public void setRenderRotate(final VideoRotate rotationMode) {
        if (player != null) {
            player.setRenderRotate(rotationMode);
        }
    }



    /**
     * This sets a cache directory apart from the cacheDir argument of setPlayingCache; both are
     * passed on, and the wrapper does not settle which one applies.
     */
    @Override
    public void setCacheDir(final String cacheDir) {
        if (player != null) {
            player.setCacheDir(cacheDir);
        }
    }

    @Override
    public void setOnUrlTimeExpiredListener(final IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
        if(player != null){
            player.setOnUrlTimeExpiredListener(listener);
        }
    }

    @Override
    public void setTraceId(String traceId) {
        if(player != null) player.setTraceId(traceId);
    }

    /**
     * Returns 0.0 after release, the same as a real zero rate.
     */
    @Override
    public double getCurrentRate() {
        if(player != null)return player.getCurrentRate();
        return 0;
    }
}
