// Stand-in for the VOD player SDK's play source: a live stream URL.
package com.aliyun.vodplayer.media;

public class AliyunLiveSource {
    private final String url;

    public AliyunLiveSource(String url) { this.url = url; }

    public String getUrl() { return url; }
}
