// Stand-in for the VOD player SDK's flow for a local file or plain URL: one original ("OD")
// quality, with the file's size where it is a file here.
package com.aliyun.vodplayer.core.flow.local;

import android.content.Context;

import com.aliyun.vodplayer.core.flow.BaseFlow;
import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;
import com.aliyun.vodplayer.core.request.playinfo.bean.QualityInfo;
import com.aliyun.vodplayer.media.AliyunLocalSource;

import java.io.File;
import java.util.Collections;

public class LocalFlow extends BaseFlow {
    private static final int BITRATE = 1000;
    private final String url;

    public LocalFlow(Context context, AliyunLocalSource source) {
        super(context);
        this.url = source == null ? null : source.getUrl();
    }

    @Override
    protected boolean hasSource() {
        return !empty(url);
    }

    @Override
    protected String checkSource() {
        return null;
    }

    @Override
    protected MediaInfo requestPlayInfo() {
        long size = new File(url).length();
        QualityInfo q = new QualityInfo("OD", url, "", BITRATE, size, 0, 0, 0);
        return new MediaInfo(url, url, size * 8 / BITRATE, Collections.singletonList(q));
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
