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
     * The only delegate, created in the constructor and cleared only by j(). Once it is null,
     * every forwarder below does nothing or returns its fallback value.
     */
    private PlayerProxy player;

    public VodPlayerWrapper(Context context) {
        // The proxy is built when the wrapper is constructed, from the given Context, so
        // forwarding works right after construction.
        player = new PlayerProxy(context);
    }

    /**
     * 获取sdk版本信息
     * @return sdk版本信息
     */
    public static String getSdkVersion() {
        // Static call with no proxy involved, so it works before any wrapper exists and after j().
        return AliVcMediaPlayer.getSDKVersion();
    }

    @Override
    public void a(AlivcEventPublicParam header) {
        player.a(header);
    }
    /**
     * 设置网络视频播放准备监听接口
     * @param listener
     */
    @Override
    public void setOnPreparedListener(IAliyunVodPlayer.l listener) {
        // Same guard as in every forwarder: after j(), a listener passed here is silently dropped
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
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.h listener) {
        if (player != null) {
            player.setOnFirstFrameStartListener(listener);
        }
    }

    /**
     * 设置seekTo完成监听接口
     * @param listener
     */
    @Override
    public void setOnSeekCompleteListener(IAliyunVodPlayer.n listener) {
        if(player != null){
            player.setOnSeekCompleteListener(listener);
        }
    }

    /**
     * 设置播放完成监听接口
     * @param listener
     */
    @Override
    public void setOnCompletionListener(IAliyunVodPlayer.f listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    /**
     * 设置播放停止监听接口
     * @param listener
     */
    @Override
    public void setOnStoppedListner(IAliyunVodPlayer.p listener){
        if(player != null){
            player.setOnStoppedListner(listener);
        }
    }

    /**
     * 设置pcm数据获取接口
     * @param listener
     */
    @Override
    public void setOnPcmDataListener(IAliyunVodPlayer.k listener){
        if (player != null) {
            player.setOnPcmDataListener(listener);
        }
    }

    /**
     * 设置播放循环开始监听接口
     * @param listener
     */
    @Override
    public void setOnCircleStartListener(IAliyunVodPlayer.e listener){
        if (player != null) {
            player.setOnCircleStartListener(listener);
        }
    }

    /**
     * 设置加载接口的监听
     * @param listener
     */
    @Override
    public void setOnLoadingListener(IAliyunVodPlayer.j listener){
        if(player != null) {
            player.setOnLoadingListener(listener);
        }
    }

    /**
     * 设置播放缓冲接口监听
     * @param listener 监听
     */
    @Override
    public void setOnBufferingUpdateListener(IAliyunVodPlayer.c listener) {
        if(player != null) {
            player.setOnBufferingUpdateListener(listener);
        }
    }

    /**
     * 设置异常监听
     * @param listener 监听
     */
    @Override
    public void setOnErrorListener(IAliyunVodPlayer.g listener) {
        if(player != null) {
            player.setOnErrorListener(listener);
        }
    }

    /**
     * 设置Info监听
     * @param listener 监听
     */
    @Override
    public void setOnInfoListener(IAliyunVodPlayer.i listener){
        if(player != null) {
            player.setOnInfoListener(listener);
        }
    }

    /**
     * 设置视频宽高变化监听
     * @param listener 监听
     */
    @Override
    public void setOnVideoSizeChangedListener(IAliyunVodPlayer.t listener) {
        if (player != null) {
            player.setOnVideoSizeChangedListener(listener);
        }
    }

    /**
     * 设置清晰度切换监听
     * @param listener
     */
    @Override
    public void setOnChangeQualityListener(IAliyunVodPlayer.d listener){
        if (player != null) {
            player.setOnChangeQualityListener(listener);
        }
    }

    /**
     * 设置视频重新加载回调监听
     * @param listener
     */
    @Override
    public void setOnRePlayListener(IAliyunVodPlayer.m listener){
        if (player != null) {
            player.setOnRePlayListener(listener);
        }
    }

    /**
     * 设置自动播放监听接口
     * @param listener
     */
    @Override
    public void setOnAutoPlayListener(IAliyunVodPlayer.b listener){
        if (player != null) {
            player.setOnAutoPlayListener(listener);
        }
    }

    @Override
    public void a(SurfaceHolder surfaceHolder) {
        if (player != null) {
            player.a(surfaceHolder);
        }
    }

    @Override
    public void a(Surface surface) {
        if (player != null) {
            player.a(surface);
        }
    }

    @Override
    public void a() {
        if(player != null) {
            player.a();
        }
    }

    @Override
    public void a(com.aliyun.vodplayer.media.e listener) {
        if (player != null) {
            player.a(listener);
        }
    }

    @Override
    public void a(final com.aliyun.vodplayer.media.c listener) {
        if(player != null) {
            player.a(listener);
        }
    }

    @Override
    public void a(com.aliyun.vodplayer.media.f listener) {
        if (player != null) {
            player.a(listener);
        }
    }

    @Override
    public void a(com.aliyun.vodplayer.media.g listener) {
        if (player != null) {
            player.a(listener);
        }
    }

    @Override
    public void a(com.aliyun.vodplayer.media.b listener) {
        if(player != null){
            player.a(listener);
        }
    }

    /**
     * After release this returns 0, which callers cannot tell apart from a real 0 reported by the
     * proxy.
     */
    @Override
    public long b() {
        if (player != null) {
            return player.b();
        }
        return 0;
    }

    @Override
    public long c() {
        if (player != null) {
            return player.c();
        }
        return 0;
    }

    @Override
    public void a(long l) {
        if (player != null) {
            player.a(l);
        }
    }

    /**
     * 设置直播timeshift回调
     * @param listener
     */
    @Override
    public void setOnTimeShiftUpdaterListener(IAliyunVodPlayer.r listener) {
        if(player != null){
            player.setOnTimeShiftUpdaterListener(listener);
        }
    }

    /**
     * 设置seekLive完成监听接口
     * @param listener
     */
    @Override
    public void setOnSeekLiveCompletionListener(IAliyunVodPlayer.o listener) {
        if(player != null){
            player.setOnSeekLiveCompletionListener(listener);
        }
    }

    /**
     * 设置鉴权过期监听接口
     * @param listener
     */
    @Override
    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.q listener) {
        if(player != null){
            player.setOnTimeExpiredErrorListener(listener);
        }
    }

    @Override
    public void f() {
        if(player != null)player.f();
    }

    @Override
    public void g() {
        if(player != null)player.g();
    }

    @Override
    public void e() {
        if(player != null)player.e();
    }

    @Override
    public void a(int i) {
        if(player != null)player.a(i);
    }

    @Override
    public void h() {
        if(player != null)player.h();
    }

    @Override
    public void i() {
        if(player != null)player.i();
    }

    /**
     * Forwards first and then drops the reference, whether or not it was already null. A second
     * call is therefore a no-op, and the wrapper cannot be reused afterwards; a new one has to be
     * constructed.
     */
    @Override
    public void j() {
        if (player != null) player.j();
        player = null;
    }

    @Override
    public void b(int i) {
        if (player != null) player.b(i);
    }

    @Override
    public int k() {
        if (player != null) return player.k();
        return 0;
    }

    @Override
    public int p() {
        if(player != null) return player.p();
        return 0;
    }

    @Override
    public int q() {
        if(player != null) return player.q();
        return 0;
    }

    @Override
    public long r() {
        if(player != null) return player.r();
        return 0;
    }

    @Override
    public long s() {
        if(player != null) return player.s();
        return 0;
    }

    /**
     * Reports false after release.
     */
    @Override
    public boolean t() {
        if(player != null) return player.t();
        return false;
    }

    /**
     * After release the state reads as PlayerState.Idle, so a released wrapper looks like one that
     * was never prepared.
     */
    @Override
    public PlayerState u() {
        if(player != null) return player.u();
        return PlayerState.Idle;
    }

    /**
     * Returns null after release, so callers must handle null.
     */
    @Override
    public com.aliyun.vodplayer.media.d v() {
        if (player != null) {
            return player.v();
        }
        return null;
    }

    /**
     * Returns null after release.
     */
    @Override
    public String w() {
        if(player != null) return player.w();
        return null;
    }

    @Override
    public void b(final String paramsUrl) {
        if (player != null) {
            player.b(paramsUrl);
        }
    }

    @Override
    public void a(String vid, com.aliyun.vodplayer.media.e listener) {
        if (player != null) {
            player.a(vid, listener);
        }
    }

    @Override
    public void x() {
        if(player != null) player.x();
    }

    @Override
    public void y() {
        if(player != null) player.y();
    }

    /**
     * 设置线程池
     * @param exec 线程池
     */
    @Override
    public void a(ExecutorService exec) {
        // The executor is handed straight to the proxy; this wrapper keeps no reference to it.
        if (player != null) {
            player.a(exec);
        }
    }

    /**
     * 设置缓存参数
     */
    @Override
    public void a(boolean isCacheFlag, String cacheUrl, int durationSecond, long maxSizeMB) {
        // All four cache settings reach the proxy unchanged. Units follow the parameter names:
        // seconds and megabytes.
        if (player != null) {
            player.a(isCacheFlag, cacheUrl, durationSecond, maxSizeMB);
        }
    }

    @Override
    public void a(final float speed) {
        if (player != null) {
            player.a(speed);
        }
    }

    @Override
    public void c(final boolean disable) {
        if (player != null) {
            player.c(disable);
        }
    }

    @Override
    public void a(final VideoScalingMode videoScalingMode) {
        if (player != null) {
            player.a(videoScalingMode);
        }
    }

    @Override
    public void a(final boolean mute) {
        if (player != null) {
            player.a(mute);
        }
    }

    @Override
    public void l() {
        if (player != null) {
            player.l();
        }
    }

    @Override
    public void c(final int code) {
        if (player != null) {
            player.c(code);
        }
    }

    @Override
    public void b(final boolean mute) {
        if (player != null) {
            player.b(mute);
        }
    }


    /**
     * After release this is null, not an empty map, so iterate only after a null check.
     */
    @Override
    public Map<String, String> m() {
        if(player != null)return player.m();
        return null;
    }

    @Override
    public void d(int progress) {
        if(player != null)player.d(progress);
    }

    /**
     * The fallback here is -1, unlike the 0 used by the other int getters. Code that tests for the
     * released case must compare against -1.
     */
    @Override
    public int n() {
        if(player != null)return player.n();
        return -1;
    }

    @Override
    public int o() {
        if(player != null)return player.o();
        return 0;
    }

    @Override
    public void e(int progress) {
        if(player != null)player.e(progress);
    }

    /**
     * Returns a null Bitmap after release.
     */
    @Override
    public Bitmap z() {
        if(player != null) return player.z();
        return null;
    }

    @Override
    public void d(boolean enable) {
        if(player != null) player.d(enable);
    }

    @Override
    public void a(VideoMirrorMode mirrorMode) {
        if(player != null) player.a(mirrorMode);
    }

    @Override
    public void a(final IAliyunVodPlayer.v listener) {
        if (player != null) {
            player.a(listener);
        }
    }



    @Override
    public void c(final String qualityName) {
        if (player != null) {
            player.c(qualityName);
        }
    }

    @Override
    public void setOnUrlTimeExpiredListener(final IAliyunVodPlayer.s listener) {
        if(player != null){
            player.setOnUrlTimeExpiredListener(listener);
        }
    }

    @Override
    public void a(String url) {
        if(player != null) player.a(url);
    }

    /**
     * Returns 0.0 after release.
     */
    @Override
    public double d() {
        if(player != null)return player.d();
        return 0;
    }
}
