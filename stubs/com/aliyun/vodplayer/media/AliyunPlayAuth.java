// Stand-in for the VOD player SDK's play source: a video id with a play authorisation.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private String vid, title, playAuth, quality;

    public String getVid() { return vid; }

    public void setVid(String vid) { this.vid = vid; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getPlayAuth() { return playAuth; }

    public void setPlayAuth(String playAuth) { this.playAuth = playAuth; }

    /** The quality to play first; null lets the chooser pick. */
    public String getQuality() { return quality; }

    public void setQuality(String quality) { this.quality = quality; }
}
