// Stand-in for the VOD player SDK's flow for a live stream: one original ("OD") quality with no
// end.
package com.aliyun.vodplayer.core.flow.live;

import android.content.Context;

import com.aliyun.vodplayer.core.flow.BaseFlow;
import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;
import com.aliyun.vodplayer.core.request.playinfo.bean.QualityInfo;
import com.aliyun.vodplayer.media.AliyunLiveSource;

import java.util.Collections;

public class LiveFlow extends BaseFlow {
    private final String playUrl;

    public LiveFlow(Context context, AliyunLiveSource source) {
        super(context);
        this.playUrl = source == null ? null : source.getUrl();
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    protected boolean hasSource() {
        return !empty(playUrl);
    }

    @Override
    protected String checkSource() {
        return null;
    }

    @Override
    protected MediaInfo requestPlayInfo() {
        QualityInfo q = new QualityInfo("OD", playUrl, "", 0, 0, 0, 0, 0);
        return new MediaInfo(playUrl, playUrl, 0, Collections.singletonList(q));
    }

    @Override
    public String getVid() {
        return null;
    }

    @Override
    public String getTargetQuality() {
        return "OD";
    }
}
