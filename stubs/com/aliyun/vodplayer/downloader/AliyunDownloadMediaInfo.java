// Stand-in for the VOD player SDK's download item: one quality of one video, its file and status.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
    public enum Status { Idle, Wait, Start, Stop, Complete, Error }

    private String vid, title, quality, savePath;
    private long size;
    private int progress, downloadIndex;
    private Status status = Status.Idle;

    public String getVid() { return vid; }

    public void setVid(String vid) { this.vid = vid; }

    /** The media id is the video id; its qualities share it. */
    public String getMediaId() { return vid; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getQuality() { return quality; }

    public void setQuality(String quality) { this.quality = quality; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public String getSavePath() { return savePath; }

    public void setSavePath(String savePath) { this.savePath = savePath; }

    public int getProgress() { return progress; }

    public void setProgress(int progress) { this.progress = progress; }

    public int getDownloadIndex() { return downloadIndex; }

    public void setDownloadIndex(int downloadIndex) { this.downloadIndex = downloadIndex; }

    public Status getStatus() { return status; }

    public void setStatus(Status status) { this.status = status; }
}
