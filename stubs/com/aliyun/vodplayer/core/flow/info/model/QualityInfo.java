// Stand-in for the VOD player SDK's play info of one quality: URL, definition, bitrate (kbps),
// size (bytes), frame size and fps.
package com.aliyun.vodplayer.core.flow.info.model;

public class QualityInfo {
    private String url;
    private final String definition, jobId;
    private final int bitrate, fps, width, height;
    private final long size;

    public QualityInfo(String definition, String url, String jobId, int bitrate, long size, int width, int height, int fps) {
        this.definition = definition;
        this.url = url;
        this.jobId = jobId;
        this.bitrate = bitrate;
        this.size = size;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public static QualityInfo copyOf(QualityInfo q) {
        return new QualityInfo(q.definition, q.url, q.jobId, q.bitrate, q.size, q.width, q.height, q.fps);
    }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getDefinition() { return definition; }

    public String getJobId() { return jobId; }

    public int getBitrate() { return bitrate; }

    public long getSize() { return size; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getFps() { return fps; }
}
