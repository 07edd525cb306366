/*
 * Turns one of several media source descriptions into playback on an InnerPlayer, while tracking a
 * PlayerStateChecker state and sending log events. Each prepareAsync overload builds a BaseFlow
 * for its source, and prepareAsyncInner starts that flow. The flow's result arrives through
 * InnerFlowResultListener; on success, onFlowSuccess captures the media info, quality chooser and
 * target quality, then calls prepareAsyncActual. That method creates or rebinds the InnerPlayer,
 * picks a QualityInfo, appends any live time-shift offset, sets the header and data source,
 * reapplies cached settings and starts the native prepare. Inner listener classes turn player
 * callbacks into state changes and forward them to user listeners; onPrepared branches on whether
 * a quality change, replay, live seek or plain prepare was under way. Settings made before a
 * player exists are kept in fields and replayed on every prepare, and the inPrepare flag blocks
 * overlapping prepares.
 */
package com.aliyun.vodplayer.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.CacheRuleChecker;
import com.alivc.player.VcPlayerLog;
import com.alivc.player.logreport.ErrorEvent;
import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.vodplayer.core.flow.BaseFlow;
import com.aliyun.vodplayer.core.flow.auth.AuthFlow;
import com.aliyun.vodplayer.core.flow.info.model.QualityInfo;
import com.aliyun.vodplayer.core.flow.live.LiveFlow;
import com.aliyun.vodplayer.core.flow.live.LiveTimeUpdater;
import com.aliyun.vodplayer.core.flow.local.LocalFlow;
import com.aliyun.vodplayer.core.flow.mts.MtsFlow;
import com.aliyun.vodplayer.core.flow.sts.StsFlow;
import com.aliyun.vodplayer.core.player.InnerPlayer;
import com.aliyun.vodplayer.media.AliyunLiveSource;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunMtsSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.report.DefinitionEvents;
import com.aliyun.vodplayer.report.LiveShiftEvents;
import com.aliyun.vodplayer.report.ReplayEvents;
import com.aliyun.vodplayer.utils.Base64Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file PlayerProxy
 * @brief 播放器代理类定义文件
 */
public class PlayerProxy implements IAliyunVodPlayer {
    private static final String logTag = PlayerProxy.class.getSimpleName();

    /**
     * Used to create flows, resolve localized messages and reach the window or system settings for
     * brightness.
     */
    private Context context = null;
    /**
     * Stays null until initPlayer runs and becomes null again in release(); while it is null,
     * getPlayerState reports Idle.
     */
    private PlayerStateChecker stateChecker = null;
    /**
     * Created lazily by prepareAsyncActual through initPlayer, so most setters and getters below
     * first check it for null and then either cache the value or return a default.
     */
    private InnerPlayer innerPlayer = null;

    /**
     * User callbacks set through the setters below. Any of them may be null, and each forwarding
     * site checks for null before calling.
     */
    private IAliyunVodPlayer.OnInfoListener infoListener = null;
    private IAliyunVodPlayer.OnErrorListener errorListener = null;

    private IAliyunVodPlayer.OnRePlayListener replayListener = null;
    private IAliyunVodPlayer.OnAutoPlayListener autoPlayListener = null;
    private IAliyunVodPlayer.OnPreparedListener preparedListener = null;

    private IAliyunVodPlayer.OnCompletionListener completionListener = null;
    private IAliyunVodPlayer.OnStoppedListener stoppedListener = null;
    private IAliyunVodPlayer.OnPcmDataListener pcmDataListener = null;
    private IAliyunVodPlayer.OnSeekCompleteListener seekCompleteListener = null;
    private IAliyunVodPlayer.OnBufferingUpdateListener bufferingUpdateListener = null;
    private IAliyunVodPlayer.OnVideoSizeChangedListener videoSizeChangedListener = null;

    private IAliyunVodPlayer.OnCircleStartListener circleStartListener = null;
    private IAliyunVodPlayer.OnTimeShiftUpdaterListener timeShiftListener = null;  // 时移
    private IAliyunVodPlayer.OnSeekLiveCompletionListener seekLiveCompletionListener = null; // 进入时移状态

    private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredErrorListener = null;
    private IAliyunVodPlayer.OnUrlTimeExpiredListener urlTimeExpiredListener = null;

    private IAliyunVodPlayer.OnLoadingListener loadingListener = null;  // buffer change

    private IAliyunVodPlayer.OnChangeQualityListener changeQualityListener = null;
    private IAliyunVodPlayer.OnFirstFrameStartListener firstFrameStartListener = null;  // 首帧
    /**
     * Stored only while no InnerPlayer exists; prepareAsyncActual passes the stored value back
     * through setVideoScalingMode on each prepare.
     */
    private IAliyunVodPlayer.VideoScalingMode scalingMode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    // 属性或状态
    private boolean autoPlay = false;

    /**
     * Cache settings that setPlayingCache could not apply at once; prepareWithCache receives them
     * on each prepareAsyncActual. Until setPlayingCache runs, caching is requested off with no
     * directory.
     */
    private boolean pendingCacheEnabled;
    private String pendingCacheDir = null;
    private int pendingCacheDuration = 0;
    private long pendingCacheSize = 0;

    /**
     * Shared log-event parameters. Each prepare after the first calls refreshRequestId, so each
     * attempt carries its own request id.
     */
    private AlivcEventPublicParam eventParam = null;
    /**
     * Last non-empty server request id from a flow result; it is copied into every error event.
     */
    private String serverRequestId = "";

    /**
     * Current source flow. It is replaced by each prepareAsync overload and by the auth
     * changeQuality overload, and set to null by release().
     */
    private BaseFlow baseFlow;

    /**
     * Requested definition; selectPlayInfo uses it only while the state is ChangeQuality.
     */
    private String pendingQuality = null;
    // 上一次正常播放定义
    private String lastQuality = null;

    /**
     * Taken from baseFlow after a flow succeeds, or re-read when replay, live seek or quality
     * change prepare again without rerunning the flow.
     */
    private AliyunMediaInfo mediaInfo;
    private QualityChooserFacade qualityChooser;
    private String targetQuality;
    /**
     * Kept so that initPlayer can attach it to a player created after setSurface was called.
     */
    private Surface surface = null;

    private MyHandler myHandler = null;
    // 当前播放器的端状态
    private boolean completed = false;

    /**
     * Created on the first prepared callback of a live flow and reused after that; it is paused
     * and resumed around buffering and playback.
     */
    private LiveTimeUpdater timeShiftUpdater;

    /**
     * Requested live time-shift target in seconds; -1 means no seek is pending. prepareAsyncActual
     * appends an offset to the URL only while this is above zero.
     */
    private long seekPosition = -1;
    /**
     * How many seconds the seek target lies behind the current live time; zero or less adds no
     * offset to the URL.
     */
    private long seekOffset = -1;
    /**
     * Captured by seekToLiveTime so that onPrepared can resume or pause once the seek prepare
     * finishes.
     */
    private PlayerState stateBeforeSeek = null;

    /**
     * The first prepare keeps the request id set in the constructor; every later prepare path
     * refreshes it.
     */
    private boolean firstPrepare = true;

    private static final int MSG_TIMEOUT = 0;

    /**
     * True from prepareAsyncInner until the flow fails, the player reports prepared or error,
     * prepareAsyncActual exits early, or stop or release runs.
     */
    private boolean inPrepare = false;

    /**
     * Applied to each new InnerPlayer in initPlayer.
     */
    private boolean logEnabled = false;

    private float playbackRate = 1.0f;

    private boolean looping = false;

    private VideoMirrorMode mirrorMode = VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
    private VideoRotate rotationMode = VideoRotate.ROTATE_0;

    private String cacheDir;

    /**
     * Static and therefore shared by every proxy; setThreadExecutorService replaces it for all
     * instances.
     */
    private static ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Fills the log parameters and creates the timeout handler. The no-argument Handler
     * constructor binds to the calling thread's Looper, so the proxy must be built on a thread
     * that has one.
     */
    public PlayerProxy(Context context) {
        this.context = context;
        eventParam = new AlivcEventPublicParam(context);
        eventParam.setModule("saas_player");
        eventParam.setVideoType(AlivcEventPublicParam.VideoType.vod);
        eventParam.setProduct("player");
        eventParam.setSubModule("play");
        eventParam.setLogStore("newplayer");
        eventParam.setAppVersion("3.4.6");
        myHandler = new MyHandler(this);

        // Logs at error level even though nothing has failed.
        VcPlayerLog.e(logTag, "切换清晰度 $ new player  ");
    }

    // 增加公共参数的设置功能
    @Override
    public void setPublicParam(AlivcEventPublicParam eventParam) {
        // A null argument keeps the current parameters. An InnerPlayer is given eventParam only in
        // initPlayer, so a player that already exists keeps the object it received there.
        if (null != eventParam) {
            this.eventParam = eventParam;
        }
    }

    // ********************------  设置监听器  Set Listener ------********************/   

    @Override
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        this.firstFrameStartListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListener listener) {
        stoppedListener = listener;
    }

    @Override
    public void setOnPcmDataListener(IAliyunVodPlayer.OnPcmDataListener listener) {
        pcmDataListener = listener;
    }

    @Override
    public void setOnCircleStartListener(IAliyunVodPlayer.OnCircleStartListener listener) {
        circleStartListener = listener;
    }
    @Override
    public void setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener listener) {
        this.loadingListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IAliyunVodPlayer.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    // 切换清晰度 监听
    @Override
    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        this.changeQualityListener = listener;
        VcPlayerLog.e(logTag, "切换清晰度 $ setChangeQualityListener = " + this.changeQualityListener);
    }

    @Override
    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener listener) {
        replayListener = listener;
    }
    @Override
    public void setOnAutoPlayListener(IAliyunVodPlayer.OnAutoPlayListener listener) {
        autoPlayListener = listener;
    }

// ******************* ------ 播放器功能前期准备 surface ------ **************

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // The holder must not be null; its Surface goes through setSurface so that it is also kept
        // for later players.
        setSurface(sh.getSurface());
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored before it is forwarded, so a player created later by initPlayer gets the same
        // surface.
        this.surface = surface;
        if (null != innerPlayer) {
            innerPlayer.setSurface(this.surface);
        }
    }

    @Override
    public void surfaceChanged() {
        if (null != innerPlayer) {
            innerPlayer.surfaceChanged();
        }
    }
    
    // ******************* ------ 播放器功能前期准备 setDataSource ------ **************

    @Override
    public void prepareAsync(AliyunPlayAuth mediaInfo) {
        // Ignored while a prepare is running. Otherwise any existing checker is reset to Idle, a
        // flow is built for the source and prepareAsyncInner starts it.
        if (inPrepare) {
            return;
        }
        if (null != stateChecker) {
            stateChecker.setState(PlayerState.Idle);
        }
        baseFlow = BaseFlow.create(context, mediaInfo);
        prepareAsyncInner();
    }

    @Override
    public void prepareAsync(AliyunLocalSource mediaInfo) {
        if (inPrepare) {
            return;
        }
        // Builds the flow before the state reset; the two steps do not depend on each other, so
        // the order differs from the other overloads without effect.
        baseFlow = BaseFlow.create(context, mediaInfo);
        if (null != stateChecker) {
            stateChecker.setState(PlayerState.Idle);
        }
        prepareAsyncInner();
    }

    @Override
    public void prepareAsync(AliyunMtsSource mediaInfo) {
        if (inPrepare) {
            return;
        }
        if (null != stateChecker) {
            stateChecker.setState(PlayerState.Idle);
        }
        baseFlow = BaseFlow.create(context, mediaInfo);
        prepareAsyncInner();
    }

    @Override
    public void prepareAsync(AliyunLiveSource mediaInfo) {
        if (inPrepare) {
            return;
        }
        if (null != stateChecker) {
            stateChecker.setState(PlayerState.Idle);
        }
        baseFlow = BaseFlow.create(context, mediaInfo);
        prepareAsyncInner();
    }


    @Override
    public void prepareAsync(AliyunVidSts aliyunVidSts) {
        if (inPrepare) {
            return;
        }
        if (null != stateChecker) {
            stateChecker.setState(PlayerState.Idle);
        }
        baseFlow = BaseFlow.create(context, aliyunVidSts);
        prepareAsyncInner();
    }


    @Override
    public long getCurrentLiveTime(){
        // Returns 0 until the live updater exists, which is after the first prepared callback of a
        // live flow.
        if(timeShiftUpdater != null){
            return timeShiftUpdater.getLiveTime();
        }else{
            return 0;
        }
    }

    @Override
    public long getCurrentPlayTime(){
        if(timeShiftUpdater != null){
            return timeShiftUpdater.getPlayTime();
        }else{
            return 0;
        }
    }

    @Override
    public void seekToLiveTime(long timeStamp) {
        // Only live flows take part; for any other source the call does nothing. A second call
        // while already in SeekLive is dropped.
        if (baseFlow instanceof LiveFlow) {
            if (getPlayerState() == PlayerState.SeekLive) {
                return;
            }

            stateBeforeSeek = getPlayerState();
            // 时移时间戳,单位:秒
            seekPosition = timeStamp;
            // Example: live time 1000 and target 940 give an offset of 60. A target of 1010 gives
            // -10, so the offset becomes 0 and the target becomes the live time 1000, which adds
            // no offset to the URL.
            seekOffset = getCurrentLiveTime() - seekPosition;
            if (seekOffset < 0) {
                seekOffset = 0;
                seekPosition = getCurrentLiveTime();
            }
            prepareSeekLive();
        }
    }

    /**
     * Prepares the live stream again at the stored seek target, using the same pattern as
     * replay(): stop, mark the state, then either rerun the flow or reuse its results.
     */
    private void prepareSeekLive() {
        //1.innerplayer == null ,prepareTask
        if (innerPlayer == null) {
            // With no player yet, the whole flow runs; seekPosition and seekOffset are still read
            // by prepareAsyncActual when it builds the URL.
            this.prepareAsyncInner();
            return;
        }
        //2.prepare 中
        if (getPlayerState() == PlayerState.SeekLive) {
            return;
        }

        //3.任务准备完成后 调用prepare 之前调用prepareSeekLive
        innerPlayer.stop();

        // The SeekLive state sends onPrepared into the time-shift branch and makes repeated calls
        // return early.
        stateChecker.setState(PlayerState.SeekLive);
        // Re-reads the flow's results; any exception clears them so that the flow is run again
        // below.
        try {
            mediaInfo = baseFlow.getMediaInfo();
            qualityChooser = baseFlow.getQualityChooser();
            targetQuality = baseFlow.getTargetQuality();
        } catch (Exception e) {
            mediaInfo = null;
            qualityChooser = null;
            targetQuality = null;
        }

        if (mediaInfo == null || qualityChooser == null) {
            // self reprepare
            prepareAsyncInner();
        } else {
            // Refreshes the request id here because prepareAsyncActual does not do so itself.
            if (firstPrepare) {
                firstPrepare = false;
            } else {
                eventParam.refreshRequestId();
            }
            prepareAsyncActual();
        }
    }

    @Override
    public void setOnTimeShiftUpdaterListener(IAliyunVodPlayer.OnTimeShiftUpdaterListener listener) {
        timeShiftListener = listener;
    }

    @Override
    public void setOnSeekLiveCompletionListener(IAliyunVodPlayer.OnSeekLiveCompletionListener listener) {
        seekLiveCompletionListener = listener;
    }

    @Override
    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener) {
        timeExpiredErrorListener = listener;
    }

    @Override
    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
        urlTimeExpiredListener = listener;
    }

    @Override
    public void setTraceId(String traceid) {
        if (null != eventParam) {
            eventParam.setTraceId(traceid);
        }
    }

    @Override
    public double getCurrentRate() {
        // Returns 0.0 before a player exists.
        if (innerPlayer != null) {
            return innerPlayer.getCurrentRate();
        } else {
            // 返回默认
            return 0.0f;
        }
    }


    // ******************************------- 播放器核心功能 -------****************************/

    private void prepareAsyncInner() {
        // inPrepare guards against starting a second prepare while one is running. It is cleared
        // on flow failure, on player error or prepared, on each early return in
        // prepareAsyncActual, in stop() and in release().
        if (inPrepare) {
            return;
        }
        // Only the first prepare skips refreshRequestId.
        if (firstPrepare) {
            firstPrepare = false;
        } else {
            eventParam.refreshRequestId();
        }
        VcPlayerLog.d(logTag, "prepareAsyncInner inPrepare = true");
        inPrepare = true;
        // With no source set, the call ends at once: an input-file error is sent to the error
        // listener with entry 2 and logged as an error event.
        if (!BaseFlow.hasSetSource(baseFlow)) {
            VcPlayerLog.w(logTag, "！！！！！BaseFlow.hasSetSource");
            VcPlayerLog.d(logTag, "prepareAsyncInner BaseFlow.hasSetSource inPrepare = false");
            inPrepare = false;
            AliyunErrorCode errorcode = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE;
            // 无效的数据源
            sendErrorToOut(errorcode.getCode(), 2, errorcode.getDescription(context));
            //错误事件统计
            ErrorEvent.ErrorEventArgs errorEventArgs = new ErrorEvent.ErrorEventArgs();
            errorEventArgs.error_code = errorcode.getCode();
            errorEventArgs.error_msg = errorcode.getDescription(context);
            errorEventArgs.videoTimeStampMs = 0;
            errorEventArgs.servier_requestID = serverRequestId;
            ErrorEvent.sendEvent(errorEventArgs, eventParam);
            return;
        }

        // vidType is "mts" for MTS flows, empty for local and live flows, and "saas" for the rest.
        boolean isLive = baseFlow instanceof LiveFlow;
        String vidType = "";
        if (baseFlow instanceof MtsFlow) {
            vidType = "mts";
        } else if (!(baseFlow instanceof LocalFlow) && !(baseFlow instanceof LiveFlow)) {
            vidType = "saas";
        }
        LiveShiftEvents.reportLiveShift(eventParam, vidType, isLive);

        // The listener keeps only a weak reference, so the flow does not keep the proxy alive; a
        // result that arrives after the proxy is collected is dropped.
        baseFlow.setOnFlowResultListener(new InnerFlowResultListener(this));

        // Runs asynchronously; the result comes back through onFlowSuccess or onFlowFailure.
        baseFlow.prepareAsync();
    }

    /**
     * Bridges flow results to the proxy through a weak reference and checks for null before each
     * call.
     */
    private static class InnerFlowResultListener implements BaseFlow.OnFlowResultListener {

        private WeakReference<PlayerProxy> mPlayerProxy;

        InnerFlowResultListener(PlayerProxy proxy) {
            mPlayerProxy = new WeakReference<>(proxy);
        }

        @Override
        public void onFlowResultSuccess(String serverID) {
            PlayerProxy proxy = mPlayerProxy.get();
            if (proxy != null) {
                proxy.onFlowSuccess(serverID);
            }
        }

        @Override
        public void onFlowResultFail(int errorCode, String msg, String serverID) {
            PlayerProxy proxy = mPlayerProxy.get();
            if (proxy != null) {
                proxy.onFlowFailure(errorCode, msg, serverID);
            }
        }
    }

    /**
     * Records the server id and video id for logging, then copies the flow's results and runs the
     * actual prepare.
     */
    private void onFlowSuccess(String serverID) {
        // server request id
        if (!TextUtils.isEmpty(serverID)) {
         this.serverRequestId = serverID;
        }

        // vid 上报；
        if (null != baseFlow){
            String vid =  baseFlow.getVid();
            if(!TextUtils.isEmpty(vid)){
                eventParam.setBusinessId(vid);
            }
        }

        LiveShiftEvents.reportSwitchResult(eventParam, true);

        // baseFlow is null when release() ran before the result arrived; the prepare is then
        // skipped.
        if (baseFlow != null) {
            this.mediaInfo = baseFlow.getMediaInfo();
            this.qualityChooser = baseFlow.getQualityChooser();
            this.targetQuality = baseFlow.getTargetQuality();
            prepareAsyncActual();
        }
    }

    /**
     * Logs the failure and clears inPrepare so a new prepare can start. The auth-expired code goes
     * to timeExpiredErrorListener when one is set; every other code, or that code with no
     * listener, goes to the error listener with entry 2.
     */
    private void onFlowFailure(int errorCode, String msg, String serverID) {
        if (!TextUtils.isEmpty(serverID)) {
            this.serverRequestId = serverID;
        }
        LiveShiftEvents.reportSwitchResult(eventParam, false);

        VcPlayerLog.e(logTag, "VideoPlayInfoRequest fail : code = " + errorCode + ", msg = " + msg);
        VcPlayerLog.d(logTag, "onFlowResultFail inPrepare = false");
        inPrepare = false;

        ErrorEvent.ErrorEventArgs errorEventArgs = new ErrorEvent.ErrorEventArgs();
        errorEventArgs.error_code = errorCode;
        errorEventArgs.error_msg = msg;
        errorEventArgs.servier_requestID = serverRequestId;
        ErrorEvent.sendEvent(errorEventArgs, eventParam);

        if (AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode() == errorCode
                && timeExpiredErrorListener != null) {
            timeExpiredErrorListener.onTimeExpiredError();
        } else {
            sendErrorToOut(errorCode, 2, msg);
        }
    }
    /**
     * Expects mediaInfo, qualityChooser and targetQuality to have been filled from baseFlow. Each
     * early return clears inPrepare, and only the path that reaches innerPlayer.prepareAsync
     * leaves it set until a player callback clears it.
     */
    private void prepareAsyncActual() {
        VcPlayerLog.d(logTag, "prepareAsyncActual（）。。。。");
        // Cleared so getCurrentPosition reads the player again rather than returning the duration.
        completed = false;
        // A new player gets listeners, params, surface and log state in initPlayer; an existing
        // player has fresh inner listeners bound instead.
        if (null == innerPlayer) {
            //初始化选择时
            initPlayer();
        } else {
            //innerPlayer已存在时重新绑定监听
            bindPlayerListeners();
        }

        if (stateChecker == null) {
            VcPlayerLog.d(logTag, "mStateChecker == null inPrepare = false");
            inPrepare = false;
            return;
        }

        // The checker decides from its current state whether Prepare is allowed; if it is not, the
        // call ends with no callback.
        if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.Prepare)) {
            VcPlayerLog.d(logTag, "!canDo inPrepare = false");
            inPrepare = false;
            return;
        }
        VcPlayerLog.d(logTag, "prepareAsync（）。。。。");
        QualityInfo playInfo = selectPlayInfo();
        VcPlayerLog.d(logTag, "playInfo = " + playInfo);
        // The same input-file error is reported when no play info is found and when the URL is
        // empty.
        AliyunErrorCode errorcode = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE;

        if (playInfo == null) {
            inPrepare = false;

            // 无效的数据源
            sendErrorToOut(errorcode.getCode(), 2, errorcode.getDescription(context));
            //错误事件统计
            ErrorEvent.ErrorEventArgs errorEventArgs = new ErrorEvent.ErrorEventArgs();
            errorEventArgs.error_code = errorcode.getCode();
            errorEventArgs.error_msg = errorcode.getDescription(context);
            errorEventArgs.servier_requestID = serverRequestId;
            ErrorEvent.sendEvent(errorEventArgs, eventParam);
            return;
        }

        String url = playInfo.getUrl();

        if (baseFlow instanceof LiveFlow) {
            // Example: offset 60 and URL "live.flv" become
            // "live.flv?lhs_offset_unix_s_0=60&lhs_start=1". "live.flv?a=1" gets "&" plus the same
            // parameters, and a URL ending in "?" or "&" gets them with no extra separator.
            if (seekPosition > 0) {
                if (seekOffset > 0) {
                    //时移偏移量参数：lhs_offset_unix_s_0（单位为秒）
                    Uri uri = Uri.parse(url);
                    String query = uri.getQuery();

                    if (url.endsWith("?")
                            || url.endsWith("&")) {
                        url = url + "lhs_offset_unix_s_0=" + seekOffset + "&lhs_start=1";
                    } else if (TextUtils.isEmpty(query)) {
                        url = url + "?lhs_offset_unix_s_0=" + seekOffset + "&lhs_start=1";
                    } else {
                        url = url + "&lhs_offset_unix_s_0=" + seekOffset + "&lhs_start=1";
                    }
                    playInfo.setUrl(url);
                }
            }
        }

        // qualityChooser is not null here, because selectPlayInfo returns null without it.
        Map<String, Object> exData = new HashMap<>();
        exData.put("definition", qualityChooser.getDefinition(qualityChooser.getChosenDefinition()).name());
        innerPlayer.setExtraData(exData);

        String newUrl= playInfo.getUrl();
        VcPlayerLog.w(logTag, "prepareAsync  url  = " + newUrl);

        // Checks the URL as it stands after any live offset was appended.
        if (TextUtils.isEmpty(newUrl)) {
            VcPlayerLog.d(logTag, "isEmpty(url) inPrepare = false");
            inPrepare = false;
            sendErrorToOut(errorcode.getCode(), 2, errorcode.getDescription(context));
            ErrorEvent.ErrorEventArgs errorEventArgs = new ErrorEvent.ErrorEventArgs();
            errorEventArgs.error_code = errorcode.getCode();
            errorEventArgs.error_msg = errorcode.getDescription(context);
            errorEventArgs.videoTimeStampMs = 0;
            errorEventArgs.servier_requestID = serverRequestId;
            ErrorEvent.sendEvent(errorEventArgs, eventParam);
            return;
        }
        // Only these flow types send the Base64 header built below; other flows pass null instead
        // of leaving the value set by an earlier prepare.
        if (baseFlow instanceof AuthFlow
                || baseFlow instanceof MtsFlow
                || baseFlow instanceof StsFlow) {

            // 只有这几种数据源才增加header
            String header = buildHeader(playInfo);
            // 设置header到native play
            innerPlayer.setHeader(header);
        } else {
            innerPlayer.setHeader(null);
        }

        if (qualityChooser != null){
            innerPlayer.setDataSource(playInfo, qualityChooser.getUrl());
        } else {
            innerPlayer.setDataSource(playInfo, null);
        }

        // Replays every cached setting onto the player before the native prepare, so values set
        // while no player existed, or between prepares, take effect.
        prepareWithCache(pendingCacheEnabled, pendingCacheDir, pendingCacheDuration, pendingCacheSize);
        setLooping(looping);
        setVideoScalingMode(scalingMode);
        setCacheDir(cacheDir);
        setPlaySpeed(playbackRate);
        setRenderMirrorMode(mirrorMode);
        setRenderRotate(rotationMode);

        innerPlayer.prepareAsync();

        // 发送prepare 超时消息
        if (null != myHandler) {
            // Any earlier timeout is dropped first. The delay is 7,140,000 ms, that is 119
            // minutes; when it fires, handleTimeoutMessage reports URL expiry for auth, STS and
            // MTS sources.
            myHandler.removeMessages(MSG_TIMEOUT);
            myHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 7140 * 1000);
        }
    }

    // 构造header json
    private String buildHeader(QualityInfo playInfo) {
        JSONObject headerJson = new JSONObject();
        try {
            headerJson.put("type", "v");
            headerJson.put("mid", mediaInfo.getVideoId());
            headerJson.put("jid", playInfo.getJobId());
            headerJson.put("bit", playInfo.getBitrate());
            headerJson.put("fps", playInfo.getFps());
            headerJson.put("size", playInfo.getSize());
            headerJson.put("ht", playInfo.getHeight());
            headerJson.put("wd", playInfo.getWidth());
            headerJson.put("def", playInfo.getDefinition());
        } catch (JSONException e) {
            VcPlayerLog.e(logTag, "e : " + e.getMessage());

            // ignore
        }

        String jsonString = headerJson.toString();
        VcPlayerLog.d(logTag, "header json = " + jsonString);

        // json字符串base64编码
        String headerBase64Str = Base64Util.encode(jsonString).replaceAll("\n", "").replaceAll("\r", "");
        VcPlayerLog.d(logTag, "header base64 = " + headerBase64Str);

        return headerBase64Str;
    }

    // errorCode out error code, entry 进入点
    private void sendErrorToOut(int errorCode, int entry, String msg) {
        if (null != myHandler) {
            myHandler.removeMessages(MSG_TIMEOUT);
        }
        VcPlayerLog.d(logTag, "sendErrorToOut arg1  = " + errorCode + " ,arg2 = " + entry + " , des = " + msg);

        if (errorCode == -1) {
            return;
        }

        if (null != errorListener) {
            errorListener.onError(errorCode, entry, msg);

        }

    }

    // 根据目前配置的调用策略和清晰度，选择合适的播放地址
    private QualityInfo selectPlayInfo() {
        QualityInfo playInfo = null;
        // mbps 默认false
        boolean mbps = false;
        if (null != baseFlow) {
            mbps = baseFlow.isMbps();
        }
        VcPlayerLog.d(logTag, "mQualityChooser = " + qualityChooser + " , mTargetQuality = " + targetQuality);
        if (qualityChooser != null && stateChecker.getState() == PlayerState.ChangeQuality) {
            playInfo = qualityChooser.chooseQuality(pendingQuality, mbps);
        } else if (qualityChooser != null) {
            playInfo = qualityChooser.chooseQuality(targetQuality, mbps);
        }
        VcPlayerLog.d(logTag, "playInfo = " + playInfo);
        if (playInfo == null) {
            VcPlayerLog.d(logTag, "playInfo == null inPrepare = false");
            return null;
        }

        return QualityInfo.copyOf(playInfo);
    }


    /**
     * @brief初始化或者重新初始化播放器
     */
    private void initPlayer() {
        innerPlayer = new InnerPlayer(context);
        // listeners,时移
        bindPlayerListeners();

        // 配置eventParam
        innerPlayer.setPublicParam(eventParam);

        // set surface
        innerPlayer.setSurface(surface);


        // 打开logcat
        if (logEnabled) {
            InnerPlayer.enableNativeLog();
        } else {
            InnerPlayer.disableNativeLog();
        }

        //切换清晰度初始化
        if (stateChecker == null || stateChecker.getState() != PlayerState.ChangeQuality) {
            stateChecker = new PlayerStateChecker();
            stateChecker.setState(PlayerState.Idle);
        }
    }

    /**
     *
     * @brief 给innerplayer设置监听
     */
    private void bindPlayerListeners() {
        innerPlayer.setOnInfoListener(new InnerInfoListener());

        innerPlayer.setOnErrorListener(new InnerErrorListener());

        innerPlayer.setOnPreparedListener(new InnerPreparedListener());

        innerPlayer.setOnCompletionListener(new InnerCompletionListener());

        innerPlayer.setOnStoppedListener(new InnerStoppedListener());

        innerPlayer.setOnPcmDataListener(new InnerPcmDataListener());


        innerPlayer.setOnSeekCompleteListener(new InnerSeekCompleteListener());

        innerPlayer.setOnBufferingUpdateListener(new InnerBufferingUpdateListener());

        innerPlayer.setOnVideoSizeChangedListener(new InnerVideoSizeChangedListener());

        innerPlayer.setOnCircleStartListener(new InnerCircleStartListener());
    }

    /**
     * Each of the inner forwarders below logs where it does so and calls the matching user
     * listener only when one is set.
     */
    private class InnerCircleStartListener implements IAliyunVodPlayer.OnCircleStartListener {

        @Override
        public void onCircleStart() {
            VcPlayerLog.d(logTag, "InnerCircleStartListener $ onCircleStart  ");
            if (circleStartListener != null) {
                circleStartListener.onCircleStart();
            }
        }
    }

    private class InnerVideoSizeChangedListener implements IAliyunVodPlayer.OnVideoSizeChangedListener {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            VcPlayerLog.d(logTag, "InnerVideoSizeChangedListener $ onVideoSizeChanged  "
                    + "width = "+width+" , height = "+height);
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(width, height);
            }
        }
    }

    private class InnerSeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        @Override
        public void onSeekComplete() {
            VcPlayerLog.d(logTag, "InnerSeekCompleteListener $ onSeekComplete  ");
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        }
    }

    private class InnerRePlayListener implements IAliyunVodPlayer.OnRePlayListener {
        @Override
        public void onReplaySuccess() {
            if (replayListener != null) {
                replayListener.onReplaySuccess();
            }
        }
    }

    private class InnerPcmDataListener implements IAliyunVodPlayer.OnPcmDataListener {
        @Override
        public void onPcmData(byte[] pcmData, int size) {
            if (pcmDataListener != null) {
                pcmDataListener.onPcmData(pcmData, size);
            }
        }
    }

    private class InnerStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        @Override
        public void onStopped() {
            if (stoppedListener != null) {
                stoppedListener.onStopped();
            }
        }
    }

    /**
     * Marks the state Completed and sets completed so that getCurrentPosition returns the full
     * duration from then on.
     */
    private class InnerCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        @Override
        public void onCompletion() {
            VcPlayerLog.d(logTag, " InnerCompletionListener $ onCompletion");
            stateChecker.setState(PlayerState.Completed);

            completed = true;

            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    }

    /**
     * Clears inPrepare, passes the current bitrate to the player, then branches on the state held
     * by the checker.
     */
    private class InnerPreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        @Override
        public void onPrepared() {
            VcPlayerLog.d(logTag, "InnerPreparedListener $ onPrepared");
            // prepare完成， 置为false
            VcPlayerLog.d(logTag, "InnerPreparedListener $ onPrepared inPrepare = false");
            inPrepare = false;

            // A null checker means release() ran before the callback; nothing more is done.
            if (stateChecker == null) {
                VcPlayerLog.w(logTag, "InnerPreparedListener $ onPrepared released, return");
                return;
            }
            // getCurrentQuality reads the chooser's chosen definition, and that value is passed as
            // extra data.
            double bitRate = qualityChooser.getBitrate(getCurrentQuality(), false);
            Map<String, Object> exData = new HashMap<>();
            exData.put("bitRate", bitRate);
            innerPlayer.setExtraData(exData);
            // Quality switch: the player was stopped in changeQuality, so it is started again at
            // once and the listener gets the new definition.
            if (stateChecker.getState() == PlayerState.ChangeQuality) {
                //流量播放器，切换清晰度
                VcPlayerLog.d(logTag, "切换清晰度 $ onPrepared");

                long currentTimeMillis = System.currentTimeMillis();

                // start() asks the checker whether Start is allowed, so the state is moved to
                // Prepared first.
                stateChecker.setState(PlayerState.Prepared);
                start();
                // Cleared because the saved position has already been passed to
                // setPendingPosition.
                changeQualityPosition = 0;

                VcPlayerLog.e(logTag, "切换清晰度 $ onPrepared mOutChangeQualityListener = " + changeQualityListener);
                if (null != changeQualityListener) {
                    changeQualityListener.onChangeQualitySuccess(getCurrentQuality());
                }
                //清晰度切换事件统计
                DefinitionEvents.reportDefinitionChange(eventParam, lastQuality, getCurrentQuality(), currentTimeMillis - changeQualityStartTime);
            } else if (stateChecker.getState().equals(PlayerState.Replay)) {
                VcPlayerLog.d(logTag, "重播 $ onPrepared");
                //重播，not playing.
                stateChecker.setState(PlayerState.Prepared);
                start();
                if (null != replayListener) {
                    replayListener.onReplaySuccess();
                }
                ReplayEvents.reportReplay(eventParam, true);
            } else if (stateChecker.getState().equals(PlayerState.SeekLive)) {
                // 进入时移状态
                stateChecker.setState(PlayerState.Prepared);
                // The updater is restarted from the seek target in seconds; a first seek creates
                // it with the flow's play URL.
                if (baseFlow instanceof LiveFlow) {
                    if (null != timeShiftUpdater) {
                        timeShiftUpdater.stop();
                    } else {
                        timeShiftUpdater = new LiveTimeUpdater(context, ((LiveFlow) baseFlow).getPlayUrl());
                        timeShiftUpdater.setUpdaterListener(new InnerTimeShiftUpdaterListener(PlayerProxy.this));
                    }
                    timeShiftUpdater.setStartTime(seekPosition);
                    timeShiftUpdater.start();
                }

                // Playback resumes only if it was Started before the seek; otherwise the state
                // becomes Paused and the updater is paused.
                if (stateBeforeSeek == PlayerState.Started) {
                    start();
                    stateChecker.setState(PlayerState.Started);
                } else {
                    stateChecker.setState(PlayerState.Paused);
                    timeShiftUpdater.pause();
                }

                if (null != seekLiveCompletionListener) {
                    seekLiveCompletionListener.onSeekLiveCompletion(seekPosition);
                }
                // Reset so the next prepare does not append the offset again; seekOffset keeps its
                // value but is not read while this is -1.
                seekPosition = -1;

            } else {
                // 不是切换清晰度、重播和时移
                stateChecker.setState(PlayerState.Prepared);
                if (baseFlow instanceof LiveFlow) {
                    if (null != timeShiftUpdater) {
                        timeShiftUpdater.stop();
                    } else {
                        timeShiftUpdater = new LiveTimeUpdater(context, ((LiveFlow) baseFlow).getPlayUrl());
                        timeShiftUpdater.setUpdaterListener(new InnerTimeShiftUpdaterListener(PlayerProxy.this));
                    }
                    // Passes -1, the value seekPosition holds when no seek is pending.
                    timeShiftUpdater.setStartTime(-1);
                    timeShiftUpdater.start();
                }
                // not playing.
                if (null != preparedListener) {
                    preparedListener.onPrepared();
                }

                // autoPlay starts playback only on this plain-prepare path; the other branches
                // decide on their own.
                if (autoPlay) {
                    start();
                    if (null != autoPlayListener) {
                        autoPlayListener.onAutoPlayStarted();
                    }
                }
            }
        }
    }

    /**
     * Static and weakly referenced, so the live updater does not keep the proxy alive.
     */
    private static class InnerTimeShiftUpdaterListener implements IAliyunVodPlayer.OnTimeShiftUpdaterListener {

        private WeakReference<PlayerProxy> mPlayerProxy;

        public InnerTimeShiftUpdaterListener(PlayerProxy proxy) {
            mPlayerProxy = new WeakReference<>(proxy);
        }

        @Override
        public void onUpdater(long startTime, long endTime, long currentTime) {
            PlayerProxy proxy = mPlayerProxy.get();
            if (proxy != null) {
                proxy.notifyTimeShift(startTime, endTime, currentTime);
            }
        }
    }

    private void notifyTimeShift(long startTime, long endTime, long currentTime) {
        if (null != timeShiftListener) {
            timeShiftListener.onUpdater(startTime, endTime, currentTime);
        }
    }

    private class InnerBufferingUpdateListener implements IAliyunVodPlayer.OnBufferingUpdateListener {

        /**
         * @brief InnerBufferingUpdateListener of mediaplayer
         */
        @Override
        public void onBufferingUpdate(int percent) {
            VcPlayerLog.d(logTag, "InnerBufferingUpdateListener $ onBufferingUpdate "
                    + "== percent = " + percent);
            if (null != bufferingUpdateListener) {
                bufferingUpdateListener.onBufferingUpdate(percent);
            }
        }
    }

    /**
     * Moves the state to Error and clears inPrepare, so a new prepare can start.
     */
    private class InnerErrorListener implements IAliyunVodPlayer.OnErrorListener {

        @Override
        public void onError(int code, int entry, String msg) {
            // Read before the state becomes Error, so a failed replay is still reported below.
            boolean replaying = getPlayerState() == PlayerState.Replay;
            stateChecker.setState(PlayerState.Error);
            VcPlayerLog.d(logTag, "InnerErrorListener $ onError inPrepare = false");
            inPrepare = false;
            VcPlayerLog.w(logTag, "InnerErrorListener $ onError == arg0 = " + code + ", arg1 = " + entry);
            sendErrorToOut(code, entry, msg);
            if (replaying) {
                ReplayEvents.reportReplay(eventParam, false);
            }
        }
    }

    private class InnerInfoListener implements IAliyunVodPlayer.OnInfoListener {

        @Override
        public void onInfo(int what, int extra) {
            VcPlayerLog.d(logTag, "InnerInfoListener $ onInfo == arg0 = " + what + ", arg1 = " + extra);
            // 3 is forwarded as the first-frame callback. 101 and 102 pause and resume the live
            // time updater around buffering. 105 passes extra as the loading percent. Every code is
            // still forwarded to infoListener below.
            if (3 == what) {
                // 调用outlistener的onFirstFrameStart回调
                if (null != stateChecker && stateChecker.getState() == PlayerState.ChangeQuality) {
                    VcPlayerLog.d(logTag, "切换清晰度 $ 首帧播放");
                }
                if (null != firstFrameStartListener) {
                    firstFrameStartListener.onFirstFrameStart();
                }
            } else if (101 == what) {
                VcPlayerLog.d(logTag, "开始缓冲");
                if (null != timeShiftUpdater) {
                    timeShiftUpdater.pause();
                }
                if (loadingListener != null) {
                    loadingListener.onLoadStart();
                }
            } else if (102 == what) {
                VcPlayerLog.d(logTag, "缓冲结束 liveTimeUpdater = " + timeShiftUpdater);
                if (null != timeShiftUpdater) {
                    timeShiftUpdater.resume();
                }
                if (loadingListener != null) {
                    loadingListener.onLoadEnd();
                }
            } else if (105 == what) {
                VcPlayerLog.d(logTag, "缓冲进度  " + extra + "%");
                if (loadingListener != null) {
                    loadingListener.onLoadProgress(extra);
                }
            }

            if (null != infoListener) {
                infoListener.onInfo(what, extra);
            }
        }
    }

    // ********************************-----  播放器核心功能 -----********************************************/

    /*
     *  播放
     */
    @Override
    public void play() {
        // Same checks and state changes as start(), but calls play() on the player.
        if (innerPlayer != null && stateChecker != null) {
            if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.Start)) {
                return;
            }
            // Runs only when the checker allows Start; otherwise the call returns without changing
            // anything.
            innerPlayer.play();

            // 时移 start
            if (null != timeShiftUpdater) {
                timeShiftUpdater.resume();
            }
            // Started is set after the player call and the updater resume.
            stateChecker.setState(PlayerState.Started);
        }
    }
    @Override
    public void start() {
        if (innerPlayer != null && stateChecker != null) {
            if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.Start)) {
                return;
            }

            innerPlayer.start();

            // 时移 start
            if (null != timeShiftUpdater) {
                timeShiftUpdater.resume();
            }

            stateChecker.setState(PlayerState.Started);
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        if (innerPlayer != null && stateChecker != null) {
            if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.Pause)) {
                return;
            }

            innerPlayer.pause();

            // 时移
            if (null != timeShiftUpdater) {
                timeShiftUpdater.pause();
            }

            stateChecker.setState(PlayerState.Paused);
        }
    }

    @Override
    public void seekTo(int position) {
        // When the state does not allow Seek, the position goes to setPendingPosition and the call
        // returns without a state change.
        if (innerPlayer != null && stateChecker != null) {
            if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.Seek)) {
                // 不能改变状态,异步处理
                innerPlayer.setPendingPosition(position);
                return;
            }
            innerPlayer.seekTo(position);
        }

    }

    /**
     * 停止
     */
    @Override
    public void stop() {
        VcPlayerLog.d(logTag, "stop(url) inPrepare = "+inPrepare);
        // A flow still running is stopped, so its result is not turned into a prepare.
        if (inPrepare && baseFlow != null) {
            baseFlow.stop();
        }
        inPrepare = false;
        if (innerPlayer != null && stateChecker != null) {
            // The state becomes Stopped before the permission check, so the check is made against
            // Stopped.
            stateChecker.setState(PlayerState.Stopped);
            if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.Stop)) {
                return;
            }

            // 时移
            if (null != timeShiftUpdater) {
                timeShiftUpdater.stop();
            }

            // 取消发送的message
            if (null != myHandler) {
                myHandler.removeMessages(MSG_TIMEOUT);
            }

            innerPlayer.stop();
        }
    }

    @Override
    public void reset() {
        // Forwards to the player only; the checker's state is left unchanged.
        if (innerPlayer != null) {
            innerPlayer.reset();
        }
    }

    @Override
    public void release() {
        releasePlayer();
        // After release, getPlayerState reports Idle, and a late onPrepared returns early because
        // the checker is null. A prepare still running is dropped, so a later prepareAsync runs.
        if (inPrepare && baseFlow != null) {
            baseFlow.stop();
        }
        inPrepare = false;
        stateChecker = null;
        innerPlayer = null;
        baseFlow = null;
    }

    /**
     * If the checker does not allow Release, the player is neither stopped nor released, but
     * release() still drops its references afterwards.
     */
    private void releasePlayer() {
        if (innerPlayer != null && stateChecker != null) {
            if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.Release)) {
                return;
            }

            innerPlayer.stop();
            innerPlayer.release();
            // 内部释放成功后，再置为终端状态
            if (stateChecker != null) {
                stateChecker.setState(PlayerState.Released);
            }
        }
    }

    // 设置音量
    @Override
    public void setVolume(int volume) {
        if (innerPlayer == null) {
            return;
        }
        // Takes a 0–100 scale: 50 becomes 0.5.
        innerPlayer.setVolume(volume * 1.0f / 100);
    }

    // 获取音量
    @Override
    public int getVolume() {
        if (innerPlayer == null) {
            return 0;
        }

        // Truncates: 0.375 becomes 37.
        return (int) (innerPlayer.getVolume() * 100.0F);
    }

    @Override
    public void setVideoScalingMode(VideoScalingMode mode) {
        if (innerPlayer == null) {
            //innerPlayer 创建前先缓存用户设置的值，待后续创建完成后调用
            scalingMode = mode;
            return;
        }
        // The enum ordinal is passed, so the player depends on the order of VideoScalingMode's
        // constants.
        innerPlayer.setVideoScalingMode(mode.ordinal());
    }

    // 设置自动播放
    @Override
    public void setAutoPlay(boolean autoPlay) {

        this.autoPlay = autoPlay;
    }

    /**
     * Prepares the same source again. With no player, the whole flow runs; otherwise the player is
     * stopped, the state becomes Replay, and the flow's results are reused when they are all
     * present.
     */
    @Override
    public void replay() {
        if (innerPlayer == null) {
            this.prepareAsyncInner();
            return;
        }
        //2.prepare 中
        if (getPlayerState() == PlayerState.Replay) {
            return;
        }
        //3.任务准备完成后 调用prepare 之前调用 replay
        innerPlayer.stop();

        stateChecker.setState(PlayerState.Replay);
        try {
            mediaInfo = baseFlow.getMediaInfo();
            qualityChooser = baseFlow.getQualityChooser();
            targetQuality = baseFlow.getTargetQuality();
        } catch (Exception e) {
            mediaInfo = null;
            qualityChooser = null;
            targetQuality = null;
        }
        VcPlayerLog.d(logTag,"replay ");
        if (mediaInfo == null || qualityChooser == null) {
            // 继续调用 PlayerProxy的 prepareAsyncInner， 不是 baseFlow 的 prepareAsync
            VcPlayerLog.d(logTag,"replay mAliyunMediaInfo = null || mQualityChooser = null ");
            prepareAsyncInner();
        } else {
            if (firstPrepare) {
                firstPrepare = false;
            } else {
                eventParam.refreshRequestId();
            }
            prepareAsyncActual();
        }
    }

    @Override
    public void setStartPosition(int startPos) {
        // Ignored without a player and not cached, so it must be called after a player exists.
        if (innerPlayer == null) {
            return;
        }
        innerPlayer.setStartPosition(startPos);
    }

    /**
     * 开启循环播放.
     */
    @Override
    public void setCirclePlay(boolean isLoop) {
        // Not cached either; with no player the call is lost.
        if (innerPlayer != null) {
            innerPlayer.setCirclePlay(isLoop);
        }
    }

    /**
     * @param key        Config key
     * @param defaultVal Default value
     * @return 返回播放器double类型的option值
     */
    public double getDoubleOption(int key, double defaultVal) {
        // Without a player, these getters return 0, 0.0 or "" rather than defaultVal.
        return (innerPlayer != null) ? innerPlayer.getDoubleOption(key, defaultVal) : 0.0;
    }

    /**
     * @param key        Config key.
     * @param defaultVal Default value.
     * @return 返回播放器long类型的option值
     */
    public long getLongOption(int key, long defaultVal) {
        return (innerPlayer != null) ? innerPlayer.getLongOption(key, defaultVal) : 0;
    }

    /**
     * @param key        Config key.
     * @param defaultVal Default value.
     * @return 返回播放器String类型的option值
     */
    public String getStringOption(int key, String defaultVal) {
        return (innerPlayer != null) ? innerPlayer.getStringOption(key, defaultVal) : "";
    }

    /**
     * Input is in milliseconds: 1500 gives "1.50 sec" and 999 gives "999 msec".
     */
    private static String formatDuration(long v) {
        if (v >= 1000) {
            return String.format(Locale.US, "%.2f sec", (float) v / 1000);
        } else {
            return String.format(Locale.US, "%d msec", v);
        }
    }

    /**
     * Uses decimal units: 250000 gives "0.25 MB", 5000 gives "5.0 KB", 100 gives "0.1 KB" and 99
     * gives "99 B".
     */
    private static String formatSize(long v) {
        if (v >= 100000) {
            return String.format(Locale.US, "%.2f MB", ((float) v / 1000) / 1000);
        } else if (v >= 100) {
            return String.format(Locale.US, "%.1f KB", (float) v / 1000);
        } else {
            return String.format(Locale.US, "%d B", v);
        }
    }

    /**
     * Maps native option indexes to display names and unit suffixes. Only the two cache-duration
     * entries carry the "sec" suffix.
     */
    enum PropertyName {
        // Double
        FLT_VIDEO_DECODE_FPS("dec-fps", 10001),
        FLT_VIDEO_OUTPUT_FSP("out-fps", 10002),
        FLT_FFP_PLAYBACK_RATE("plybk-rate", 10003),

        // Long
        INT64_SELECT_VIDEO_STREAM("select-v", 20001),
        INT64_SELECT_AUDIO_STREAM("select_a", 20002),
        INT64_VIDEO_DECODER("v-dec", 20003),
        INT64_AUDIO_DECODER("a-dec", 20004),
        INT64_VIDEO_CACHE_DURATION("vcache-dur", "sec", 20005),
        INT64_AUDIO_CACHE_DURATION("acache-dur", "sec", 20006),
        INT64_VIDEO_CACHE_BYTES("vcache-bytes", 20007),
        INT64_AUDIO_CACHE_BYTES("acache-bytes", 20008),
        INT64_VIDEO_CACHE_PACKETS("vcache-pkts", 20009),
        INT64_AUDIO_CACHE_PACKETS("acache-pkts", 20010),

        DOUBLE_CREATE_PLAY_TIME("create_player", 18000),
        DOUBLE_OPEN_FORMAT_TIME("open-url", 18001),
        DOUBLE_FIND_STREAM_TIME("find-stream", 18002),
        DOUBLE_OPEN_STREAM_TIME("open-stream", 18003)
        ;

        private PropertyName(String name, int index) {
            mName = name;
            mIndex = index;
            mSuffix = new String("");
        }

        private PropertyName(String name, String suffix, int index) {
            mName = name;
            mIndex = index;
            mSuffix = suffix;
        }

        /**
         * Linear search over the constants; an unknown index gives null.
         */
        public static String getName(int index) {
            for (PropertyName c : PropertyName.values()) {
                if (c.getIndex() == index) {
                    return c.mName;
                }
            }
            return null;
        }

        /**
         * An unknown index gives an empty suffix, so concatenation stays valid.
         */
        public static String getSuffixName(int index) {
            for (PropertyName c : PropertyName.values()) {
                if (c.getIndex() == index) {
                    return c.mSuffix;
                }
            }
            return new String("");
        }

        public String getName() {
            return mName;
        }

        public int getIndex() {
            return mIndex;
        }

        private int mIndex;
        private String mName;
        private String mSuffix;
    }

    /**
     * Reads one option by index range and stores its formatted text under the enum name. An index
     * in range with no enum entry is stored under a null key.
     */
    private Map<String, String> fillProperties(int index, Map<String, String> props) {
        if (index <= 10003 && index >= 10001) {
            double value = getDoubleOption(index, 0.0);
            props.put(PropertyName.getName(index), Double.toString(value).concat(PropertyName.getSuffixName(index)));
        }

        if (index >= 18000 && index <= 18003) {
            double value = getDoubleOption(index, 0.0);
            props.put(PropertyName.getName(index), Double.toString(value));
        }

        if (index <= 20024 && index >= 20001) {
            long value = getLongOption(index, 0);
            String str = null;
            // Byte counts use formatSize and cache durations use formatDuration; because str is
            // then set, the "sec" suffix is not added for 20005 and 20006.
            if (index == 20007 || index == 20008) {
                str = formatSize(value);
            } else if (index == 20005 || index == 20006) {
                str = formatDuration(value);
            } else if (index == 20003) {
                // A decoder value of 1 shows "AVCodec" and 2 shows "MediaCodec"; any other value
                // falls through to the plain number.
                if (value == 1) {
                    str = "AVCodec";
                } else if (value == 2) {
                    str = "MediaCodec";
                }
            }
            if (str == null) {
                str = Long.toString(value).concat(PropertyName.getSuffixName(index));
            }

            props.put(PropertyName.getName(index), str);
        }

        return props;
    }

    /**
     * Collects every known option into a new map. Index 18004 falls outside every range in
     * fillProperties and adds nothing.
     */
    @Override
    public Map<String, String> getAllDebugInfo() {
        Map<String, String> props = new HashMap<String, String>();
        for (int index = 10001; index <= 10003; ++index) {
            props = fillProperties(index, props);
        }

        for (int index = 18000; index <= 18004; ++index) {
            props = fillProperties(index, props);
        }

        for (int index = 20001; index <= 20010; ++index) {
            props = fillProperties(index, props);
        }

        return props;
    }

    @Override
    public void setScreenBrightness(int brightness) {
        // An Activity context sets only its own window brightness (0–100 mapped to 0.0–1.0), and
        // values of zero or less are ignored.
        if (context instanceof Activity) {
            VcPlayerLog.d("Player", "setScreenBrightness mContext instanceof Activity brightness = " + brightness);
            if (brightness > 0) {
                Window window = ((Activity) context).getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                float tempBrightness = brightness / 100.0f;
                layoutParams.screenBrightness = tempBrightness;
                window.setAttributes(layoutParams);
            }
            return;
        }

        try {
            // Other contexts switch the system to manual mode and write the value scaled to 0–255:
            // 40 becomes 102. Without the write-settings permission, the exception is only logged.
            boolean suc = Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                    (int) (brightness * 2.55f));

            VcPlayerLog.d("Player", "setScreenBrightness suc " + suc);
        } catch (Exception e) {
            VcPlayerLog.e("Player", "cannot set brightness cause of no write_setting permission e = " + e.getMessage());
        }
    }

    @Override
    public int getScreenBrightness() {
        if (context instanceof Activity) {
            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            float screenBrightness = layoutParams.screenBrightness;
            // The window value is clamped to 0.1–1.0, so a window left at the system default (a
            // negative value) reads as 10.
            if (screenBrightness > 1.0F) {
                screenBrightness = 1.0F;
            } else if (screenBrightness < 0.1) {
                screenBrightness = 0.1F;
            }

            VcPlayerLog.d(logTag, "getActivityBrightness layoutParams.screenBrightness = " + screenBrightness);
            return (int) (screenBrightness * 100f);
        }

        try {
            // Scales the system value 0–255 back to 0–100: 102 gives 40. If the setting is
            // missing, -1 is returned.
            return (int) (Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) * 100 / 255.0f);

        } catch (Settings.SettingNotFoundException e) {
            VcPlayerLog.e(logTag, "getScreenBrightness failed: " + e.getMessage());
            return -1;
        }
    }

    @Override
    public int getBufferingPosition() {
        if (null == innerPlayer) {
            return 0;
        }
        return innerPlayer.getBufferingPosition();
    }

    @Override
    public void setBufferPercent(int percent) {
        if (null == innerPlayer) {
            return;
        }
        innerPlayer.setBufferPercent(percent);
    }

    @Override
    public int getVideoWidth() {
        if (null == innerPlayer) {
            return 0;
        }
        return innerPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        if (null == innerPlayer) {
            return 0;
        }
        return innerPlayer.getVideoHeight();
    }

    @Override
    public long getDuration() {
        if (null == innerPlayer) {
            return 0;
        }
        return innerPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        if (null == innerPlayer) {
            return 0;
        }
        VcPlayerLog.d(logTag, "getCurrentPosition isCompletion = " + completed);
        // After completion, the duration is reported so the position does not fall short of the
        // end.
        if (completed) {
            return getDuration();
        } else {
            return innerPlayer.getCurrentPosition();
        }
    }

    @Override
    public boolean isPlaying() {
        PlayerState state = getPlayerState();
        // Paused counts as playing here as well as Started.
        return state == PlayerState.Started || state == PlayerState.Paused;
    }

    @Override
    public PlayerState getPlayerState() {
        if (null == stateChecker) {
            return PlayerState.Idle;
        } else {
            return stateChecker.getState();
        }
    }

    /**
     * 用于获取当前video的信息
     */
    @Override
    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * returns the name of current playing quality
     */
    @Override
    public String getCurrentQuality() {
        if (qualityChooser != null) {
            return qualityChooser.getChosenDefinition();
        }
        return null;
    }

    /*---- 切换清晰度 功能 ----*/

    // 当前时间,性能打点
    private long changeQualityStartTime;
    /**
     * An empty quality, or the current one, is reported as success at once. No player gives
     * failure code 1, and no checker or a state that forbids the change gives code 2. A call made
     * while a switch is running is ignored with no callback.
     */
    @Override
    public void changeQuality(String quality) {
        VcPlayerLog.w(logTag, "切换清晰度。。changeQuality。。。");

        String currentDefinition = getCurrentQuality();
        if (TextUtils.isEmpty(quality) || quality.equals(currentDefinition)) {
            VcPlayerLog.w(logTag, "切换清晰度。。changeQuality。。。相同，就不切换");
            if (null != changeQualityListener) {
                changeQualityListener.onChangeQualitySuccess(quality);
            }
            return;
        }

        if (null == innerPlayer) {
            if (null != changeQualityListener) {
                changeQualityListener.onChangeQualityFail(1, context.getString(OnChangeQualityListener.MSG_NOT_PREPARED));
            }
            return;
        }

        if (null == stateChecker) {
            if (null != changeQualityListener) {
                changeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.MSG_NOT_SUPPORTED));
            }
            return;
        }

        // 当前正在切换清晰度，就直接不 做，以上一次为准
        if (stateChecker.getState() == PlayerState.ChangeQuality) {  // 需要等待切换成功
            VcPlayerLog.w(logTag, "切换清晰度。。changeQuality中。等待前一个切换有结果。。不切换");
            return;
        }

        if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.ChangeQuality)) {
            if (null != changeQualityListener) {
                changeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.MSG_NOT_SUPPORTED));
            }
            return; // invalid state
        }

        //切换清晰度事件统计
        DefinitionEvents.reportDefinitionStart(eventParam);
        changeQualityStartTime = System.currentTimeMillis();

        lastQuality = getCurrentQuality();

        // The position is saved before the player is stopped, so the new stream can resume at the
        // same point.
        saveChangeQualityPosition();

        pendingQuality = quality;
        stateChecker.setState(PlayerState.ChangeQuality);

        if (null != innerPlayer) {
         innerPlayer.stop();
        }

        // Handed to the player so that playback continues at the saved position after the prepare;
        // the value is cast to int milliseconds.
        innerPlayer.setPendingPosition((int) changeQualityPosition);

        // The flow's results are reused when they are all present; otherwise the whole flow runs
        // again through prepareAsyncInner.
        try {
            mediaInfo = baseFlow.getMediaInfo();
            qualityChooser = baseFlow.getQualityChooser();
            targetQuality = baseFlow.getTargetQuality();
        } catch (Exception e) {
            mediaInfo = null;
            qualityChooser = null;
            targetQuality = null;
        }

        if (mediaInfo == null || qualityChooser == null) {
            // 继续调用 PlayerProxy的 prepareAsyncInner， 不是 baseFlow 的 prepareAsync
            prepareAsyncInner();
        } else {
            if (firstPrepare) {
                firstPrepare = false;
            } else {
                eventParam.refreshRequestId();
            }

            // resume
            prepareAsyncActual();
        }
    }

    /**
     * A null auth falls back to the plain overload. Otherwise the flow is replaced before any
     * check, so a rejected call still leaves the new flow in place. A same or empty quality is
     * reported as failure code 3, unlike the plain overload, which reports success.
     */
    @Override
    public void changeQuality(String quality, AliyunPlayAuth mediaInfo) {
        if (null == mediaInfo) {
            changeQuality(quality);
            return;
        }

        VcPlayerLog.w(logTag, "切换清晰度。。changeQuality。auth。。");
        baseFlow = BaseFlow.create(context, mediaInfo);

        String currentQuality = getCurrentQuality();
        if (TextUtils.isEmpty(quality) || quality.equals(currentQuality)) {
            VcPlayerLog.w(logTag, "切换清晰度。。changeQuality。。。相同，就不切换");
            if (null != changeQualityListener) {
                changeQualityListener.onChangeQualityFail(3, context.getString(OnChangeQualityListener.MSG_SAME_QUALITY));
            }
            return;
        }

        if (null == innerPlayer) {
            if (null != changeQualityListener) {
                changeQualityListener.onChangeQualityFail(1, context.getString(OnChangeQualityListener.MSG_NOT_PREPARED));
            }
            return;
        }

        if (null == stateChecker) {
            if (null != changeQualityListener) {
                changeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.MSG_NOT_SUPPORTED));
            }
            return;
        }

        // 当前正在切换清晰度，就直接不 做，以上一次为准
        if (stateChecker.getState() == PlayerState.ChangeQuality) {  // 需要等待切换成功
            VcPlayerLog.w(logTag, "切换清晰度。。changeQuality中。等待前一个切换有结果。。不切换");
            return;
        }

        if (!stateChecker.isActionAllowed(PlayerStateChecker.PlayerAction.ChangeQuality)) {
            if (null != changeQualityListener) {
                changeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.MSG_NOT_SUPPORTED));
            }
            return; // invalid state
        }


        DefinitionEvents.reportDefinitionStart(eventParam);
        changeQualityStartTime = System.currentTimeMillis();
        lastQuality = currentQuality;

        saveChangeQualityPosition();

        pendingQuality = quality;
        stateChecker.setState(PlayerState.ChangeQuality);

        if (null != innerPlayer) {
            innerPlayer.stop();
        }

        innerPlayer.setPendingPosition((int) changeQualityPosition);

        // Always reruns the flow so that the new auth yields a fresh chooser. If a prepare is
        // already running, prepareAsyncInner returns at once.
        prepareAsyncInner();
    }

    @Override
    public void enableNativeLog() {
        // The flag is read again in initPlayer, so players created later keep this setting.
        logEnabled = true;
        VcPlayerLog.enableLog();
        InnerPlayer.enableNativeLog();
    }
    @Override
    public void disableNativeLog() {
        logEnabled = false;
        VcPlayerLog.disableLog();
        InnerPlayer.disableNativeLog();
    }

    /**
     * @brief设置用户传递的线程池
     */
    @Override
    public void setThreadExecutorService(ExecutorService service) {
        // Replaces the static pool, which affects every proxy instance.
        PlayerProxy.executorService = service;
    }

    /**
     * @brief是否启用缓存，默认不启用。false代表不启用缓存
     */
    @Override
    public void setPlayingCache(boolean enableCache, String cacheDir, int cacheDay, long MaxCacheSizeMB) {
        // Applies the settings at once only when a player exists and the state is Prepared, Idle,
        // Stopped or Released; in any other case they are stored for the next prepare. Applying at
        // once leaves the stored values unchanged, and the next prepare replays those stored
        // values.
        if (innerPlayer == null || stateChecker == null 
                ||!(stateChecker.getState().equals(PlayerState.Prepared) ||
                        stateChecker.getState().equals(PlayerState.Idle) ||
                        stateChecker.getState().equals(PlayerState.Stopped) ||
                        stateChecker.getState().equals(PlayerState.Released))) {
            pendingCacheEnabled = enableCache;
            pendingCacheDir = cacheDir;
            pendingCacheDuration = cacheDay;
            pendingCacheSize = MaxCacheSizeMB;
        } else {
            prepareWithCache(enableCache, cacheDir, cacheDay, MaxCacheSizeMB);
        }
    }

    @Override
    public void setPlaySpeed(float speed) {
        // Stored first, so each later prepare reapplies the rate.
        playbackRate = speed;
        if (null != innerPlayer) {
            innerPlayer.setPlaySpeed(speed);
        }
    }

    @Override
    public void setSaasPlayerUi(boolean enablePlayLog) {
        // 1.设置ui
        if (enablePlayLog) {
            eventParam.setUi(AlivcEventPublicParam.Ui.saas_player);
        } else {
            eventParam.setUi(null);
        }
    }

    /**
     * 获取播放视频当前截图
     */
    @Override
    public Bitmap snapShot() {
        if (null != innerPlayer) {
            return innerPlayer.snapShot();
        }
        return null;
    }

    @Override
    public void setLooping(boolean loop) {
        looping = loop;
        if (null != innerPlayer) {
            innerPlayer.setLooping(looping);
        }
    }

    @Override
    public void setRenderMirrorMode(final IAliyunVodPlayer.VideoMirrorMode mirrorMode) {
        // A null mode keeps the previous one, which is then reapplied.
        if (mirrorMode != null) {
            this.mirrorMode = mirrorMode;
        }
        if (null != innerPlayer) {
            innerPlayer.setRenderMirrorMode(this.mirrorMode);
        }
    }

    /**
     * 设置画面的旋转角度
     */
    @Override
    public void setRenderRotate(final IAliyunVodPlayer.VideoRotate rotationMode) {
        if (rotationMode != null) {
            this.rotationMode = rotationMode;
        }
        if (null != innerPlayer) {
            innerPlayer.setRenderRotate(this.rotationMode);
        }
    }

    @Override
    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        if (null != innerPlayer) {
            innerPlayer.setCacheDir(this.cacheDir);
        }
    }

    /**
     * Needs innerPlayer and qualityChooser, and for non-local flows mediaInfo as well. A local
     * flow enables caching only if requested and the chooser has an "OD" entry.
     */
    private void prepareWithCache(boolean enableCache, String cacheDir, int cacheDay, long MaxCacheSizeMB) {
        // 本地数据源
        if (baseFlow instanceof LocalFlow) {
            Map<String, Object> exData = new HashMap<>();
            exData.put("isLocalFlow", true);
            innerPlayer.setExtraData(exData);
            if (enableCache && (qualityChooser.chooseQuality("OD", false) != null)) {
                innerPlayer.setPlayingCache(enableCache, cacheDir, cacheDay, MaxCacheSizeMB);
            } else {
                innerPlayer.setPlayingCache(false, cacheDir, cacheDay, MaxCacheSizeMB);
            }
            return;
        }

        Map<String, Object> exData = new HashMap<>();
        exData.put("isLocalFlow", false);
        innerPlayer.setExtraData(exData);

        boolean caCache = false;
        if (enableCache) {
            // 符合缓存规则才缓存
            CacheRuleChecker checker = new CacheRuleChecker(cacheDir, cacheDay, MaxCacheSizeMB);
            caCache = checker.canCache(mediaInfo.getDuration(), mediaInfo.getVideoSize(qualityChooser.getChosenDefinition()));
        } else {
            //不允许缓存
            caCache = false;
        }

        VcPlayerLog.d(logTag, "caCache = " + caCache);
        innerPlayer.setPlayingCache(caCache, cacheDir, cacheDay, MaxCacheSizeMB);
    }

    /**
     * Holds the proxy weakly, so a pending timeout message does not keep a released proxy alive.
     */
    private static class MyHandler extends Handler {

        private WeakReference<PlayerProxy> mPlayerProxy;

        public MyHandler(PlayerProxy aliyunVodPlayer) {
            mPlayerProxy = new WeakReference<>(aliyunVodPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerProxy proxy = mPlayerProxy.get();
            if (proxy != null) {
                proxy.handleTimeoutMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * On timeout, auth, STS and MTS sources report the video id and current quality to
     * urlTimeExpiredListener. Nothing is reported when the flow, a selectable play info or the
     * media info is missing.
     */
    private void handleTimeoutMessage(Message msg) {
        switch (msg.what) {
            case MSG_TIMEOUT:
                if (null == baseFlow) {
                    return;
                }

                QualityInfo info = selectPlayInfo();

                if (null == info) {
                    return;
                }
                if (null == mediaInfo) return;
                String vid = mediaInfo.getVideoId();
                String currentQuality = getCurrentQuality();

                if ((baseFlow instanceof AuthFlow) || (baseFlow instanceof StsFlow)
                        || (baseFlow instanceof MtsFlow)) {
                    if (urlTimeExpiredListener != null) {
                        urlTimeExpiredListener.onUrlTimeExpired(vid,currentQuality);
                    }
                }
                break;

            default:
                break;
        }
    }

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Position in milliseconds from getCurrentPosition, saved before a quality switch stops the
     * player and reset to 0 once the switch is prepared.
     */
    private long changeQualityPosition = 0;
    private void saveChangeQualityPosition() {
        changeQualityPosition = getCurrentPosition();
        VcPlayerLog.d(logTag , "切换清晰度 ... changeQualityPosition = " + changeQualityPosition);
    }
}
