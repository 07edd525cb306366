// Stand-in for the VOD player SDK's play-info flow for a video id with a play authorisation.
package com.aliyun.vodplayer.core.flow.auth;

import android.content.Context;

import com.aliyun.vodplayer.core.flow.BaseFlow;
import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;

public class AuthFlow extends BaseFlow {
    private final AliyunPlayAuth source;

    public AuthFlow(Context context, AliyunPlayAuth source) {
        super(context);
        this.source = source;
    }

    @Override
    protected boolean hasSource() {
        return source != null && !empty(source.getVid());
    }

    @Override
    protected String checkSource() {
        return empty(source.getPlayAuth()) ? "play authorisation missing" : null;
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
