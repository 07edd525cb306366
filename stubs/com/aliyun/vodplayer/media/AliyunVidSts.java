// Stand-in for the VOD player SDK's play source: a video id with temporary (STS) access keys.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {
    private String vid, title, accessKeyId, accessKeySecret, securityToken, quality;

    public String getVid() { return vid; }

    public void setVid(String vid) { this.vid = vid; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getAccessKeyId() { return accessKeyId; }

    public void setAccessKeyId(String accessKeyId) { this.accessKeyId = accessKeyId; }

    public String getAccessKeySecret() { return accessKeySecret; }

    public void setAccessKeySecret(String accessKeySecret) { this.accessKeySecret = accessKeySecret; }

    public String getSecurityToken() { return securityToken; }

    public void setSecurityToken(String securityToken) { this.securityToken = securityToken; }

    /** The quality to play first; null lets the chooser pick. */
    public String getQuality() { return quality; }

    public void setQuality(String quality) { this.quality = quality; }
}
