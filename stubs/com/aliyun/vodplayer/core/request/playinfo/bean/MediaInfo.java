// Stand-in for the VOD play-info service and its answer. The service can't be had: request()
// answers for any video id with four qualities of a one-minute video at .invalid URLs, which the
// engine stand-in "plays" without fetching.
package com.aliyun.vodplayer.core.request.playinfo.bean;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    public static final long DURATION_MS = 60000;
    private static final String[] DEFINITIONS = {"FD", "LD", "SD", "HD"};
    private static final int[] BITRATES = {300, 600, 1000, 2000};
    private static final int[] HEIGHTS = {240, 360, 540, 720};

    private final String videoId, title;
    private final long duration;
    private final List<QualityInfo> qualities;

    public MediaInfo(String videoId, String title, long duration, List<QualityInfo> qualities) {
        this.videoId = videoId;
        this.title = title;
        this.duration = duration;
        this.qualities = qualities;
    }

    public static MediaInfo request(String vid, String title) {
        List<QualityInfo> list = new ArrayList<>();
        for (int i = 0; i < DEFINITIONS.length; i++) {
            String def = DEFINITIONS[i];
            list.add(new QualityInfo(def, "https://vod.invalid/" + vid + "/" + def + ".mp4", vid + "-" + def,
                    BITRATES[i], BITRATES[i] * DURATION_MS / 8, HEIGHTS[i] * 16 / 9, HEIGHTS[i], 25));
        }
        return new MediaInfo(vid, title, DURATION_MS, list);
    }

    public String getVideoId() { return videoId; }

    public String getTitle() { return title; }

    public long getDuration() { return duration; }

    public List<QualityInfo> getQualities() { return qualities; }
}
