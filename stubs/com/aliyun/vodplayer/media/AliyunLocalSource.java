// Stand-in for the VOD player SDK's play source: a local file or plain URL.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private final String url;

    public AliyunLocalSource(String url) { this.url = url; }

    public String getUrl() { return url; }
}
