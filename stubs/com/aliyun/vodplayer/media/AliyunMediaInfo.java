// Stand-in for the VOD player SDK's media info: the video id, title, duration (ms) and the size
// of each definition.
package com.aliyun.vodplayer.media;

import java.util.Map;

public class AliyunMediaInfo {
    private final String videoId, title;
    private final long duration;
    private final Map<String, Long> sizes;

    public AliyunMediaInfo(String videoId, String title, long duration, Map<String, Long> sizes) {
        this.videoId = videoId;
        this.title = title;
        this.duration = duration;
        this.sizes = sizes;
    }

    public String getVideoId() { return videoId; }

    public String getTitle() { return title; }

    public long getDuration() { return duration; }

    public long getVideoSize(String definition) {
        Long size = sizes.get(definition);
        return size == null ? 0 : size;
    }
}
