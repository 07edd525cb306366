// Stand-in for the VOD player SDK's play-info flow for a video id with STS access keys.
package com.aliyun.vodplayer.core.flow.sts;

import android.content.Context;

import com.aliyun.vodplayer.core.flow.BaseFlow;
import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;
import com.aliyun.vodplayer.media.AliyunVidSts;

public class StsFlow extends BaseFlow {
    private final AliyunVidSts source;

    public StsFlow(Context context, AliyunVidSts source) {
        super(context);
        this.source = source;
    }

    @Override
    protected boolean hasSource() {
        return source != null && !empty(source.getVid());
    }

    @Override
    protected String checkSource() {
        if (empty(source.getAccessKeyId()) || empty(source.getAccessKeySecret()) || empty(source.getSecurityToken())) {
            return "STS access keys missing";
        }
        return null;
    }

    @Override
    protected MediaInfo requestPlayInfo() {
        return MediaInfo.request(source.getVid(), source.getTitle());
    }

    @Override
    public String getVid() {
        return source.getVid();
    }

    @Override
    public String getTargetQuality() {
        return source.getQuality();
    }
}
