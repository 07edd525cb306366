package com.lanvedex.client.zhilin.module.common.vo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The video the web page hands over through javatojs.onPlayMay, as JSON with the keys vid,
 * videoId, title, coverUrl, seconds (where to start) and needToBuy.
 */
public class VideoPlayerBean {

    private String vid;
    private int videoId;
    private String title;
    private String coverUrl;
    private int seconds;
    private boolean needToBuy;

    /**
     * Null when the text is empty or not such JSON.
     */
    public static VideoPlayerBean parseToObject(String json) {
        try {
            return new Gson().fromJson(json, VideoPlayerBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String getVid() {
        return vid;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public boolean isNeedToBuy() {
        return needToBuy;
    }
}
