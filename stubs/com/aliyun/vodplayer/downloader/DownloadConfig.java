// Stand-in for the VOD player SDK's download settings.
package com.aliyun.vodplayer.downloader;

public class DownloadConfig {
    private String downloadDir, encryptFilePath;
    private int threadCount = 1;

    public String getDownloadDir() { return downloadDir; }

    public void setDownloadDir(String downloadDir) { this.downloadDir = downloadDir; }

    public String getEncryptFilePath() { return encryptFilePath; }

    public void setEncryptFilePath(String encryptFilePath) { this.encryptFilePath = encryptFilePath; }

    public int getThreadCount() { return threadCount; }

    public void setThreadCount(int threadCount) { this.threadCount = threadCount; }
}
