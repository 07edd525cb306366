// Stand-in for the VOD player SDK's download source of the account's own videos: a video id.
package com.aliyun.vodplayer.media;

public class VidSource {
    private String vid, title;

    public String getVid() { return vid; }

    public void setVid(String vid) { this.vid = vid; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }
}
