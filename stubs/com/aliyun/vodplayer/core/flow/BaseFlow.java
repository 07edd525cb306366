// Stand-in for the VOD player SDK's play-info request flow: checks its source, asks the play-info
// service stand-in (MediaInfo.request) on the main looper and answers with the media info and a
// quality chooser for it.
package com.aliyun.vodplayer.core.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.core.QualityChooserFacade;
import com.aliyun.vodplayer.core.flow.auth.AuthFlow;
import com.aliyun.vodplayer.core.flow.live.LiveFlow;
import com.aliyun.vodplayer.core.flow.local.LocalFlow;
import com.aliyun.vodplayer.core.flow.mts.MtsFlow;
import com.aliyun.vodplayer.core.flow.sts.StsFlow;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;
import com.aliyun.vodplayer.core.request.playinfo.bean.QualityInfo;
import com.aliyun.vodplayer.media.AliyunLiveSource;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunMtsSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseFlow {
    public interface OnFlowResultListener {
        void onFlowResultSuccess(String serverID);

        void onFlowResultFail(int errorCode, String msg, String serverID);
    }

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnFlowResultListener listener;
    private AliyunMediaInfo mediaInfo;
    private QualityChooserFacade qualityChooser;
    private int requests;

    protected BaseFlow(Context context) {
        this.context = context;
    }

    public static BaseFlow create(Context context, AliyunPlayAuth source) { return new AuthFlow(context, source); }

    public static BaseFlow create(Context context, AliyunLocalSource source) { return new LocalFlow(context, source); }

    public static BaseFlow create(Context context, AliyunMtsSource source) { return new MtsFlow(context, source); }

    public static BaseFlow create(Context context, AliyunLiveSource source) { return new LiveFlow(context, source); }

    public static BaseFlow create(Context context, AliyunVidSts source) { return new StsFlow(context, source); }

    public static boolean hasSetSource(BaseFlow flow) {
        return flow != null && flow.hasSource();
    }

    protected abstract boolean hasSource();

    /** Null when the source may ask for play info, else why not. */
    protected abstract String checkSource();

    protected abstract MediaInfo requestPlayInfo();

    public abstract String getVid();

    public abstract String getTargetQuality();

    protected IQualityChooser.InfoFrom infoFrom() {
        return IQualityChooser.InfoFrom.Saas;
    }

    public boolean isMbps() {
        return false;
    }

    public void setOnFlowResultListener(OnFlowResultListener listener) {
        this.listener = listener;
    }

    public void prepareAsync() {
        final int request = ++requests;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request != requests || listener == null) {
                    return; // stopped or superseded
                }
                String requestId = UUID.randomUUID().toString();
                String problem = checkSource();
                if (problem != null) {
                    listener.onFlowResultFail(AliyunErrorCode.ALIVC_ERR_INVALID_PARAM.getCode(), problem, requestId);
                    return;
                }
                MediaInfo info = requestPlayInfo();
                Map<String, Long> sizes = new HashMap<>();
                for (QualityInfo q : info.getQualities()) {
                    sizes.put(q.getDefinition(), q.getSize());
                }
                mediaInfo = new AliyunMediaInfo(info.getVideoId(), info.getTitle(), info.getDuration(), sizes);
                qualityChooser = new QualityChooserFacade(info, getTargetQuality(), infoFrom());
                listener.onFlowResultSuccess(requestId);
            }
        });
    }

    public void stop() {
        requests++;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public QualityChooserFacade getQualityChooser() {
        return qualityChooser;
    }

    protected static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
