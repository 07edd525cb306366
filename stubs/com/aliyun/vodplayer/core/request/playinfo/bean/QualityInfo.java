// Stand-in for the VOD play-info answer's quality entry. It is the player's QualityInfo, so what
// the quality chooser returns is what PlayerProxy plays.
package com.aliyun.vodplayer.core.request.playinfo.bean;

public class QualityInfo extends com.aliyun.vodplayer.core.flow.info.model.QualityInfo {
    public QualityInfo(String definition, String url, String jobId, int bitrate, long size, int width, int height, int fps) {
        super(definition, url, jobId, bitrate, size, width, height, fps);
    }
}
