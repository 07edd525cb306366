// Stand-in for the VOD player SDK's download helpers: items and free-space checks on the save dir.
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadManager;

import java.io.File;

public class DownloadUtils {
    /** Below this much free space no download goes on. */
    private static final long MIN_FREE = 1024 * 1024;

    public static AliyunDownloadMediaInfo createMediaInfo(String vid) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vid);
        return info;
    }

    public static boolean hasNoSpaceForDownload(Context context, MediaDownloader downloader) {
        AliyunDownloadMediaInfo info = downloader.getMediaInfo();
        long left = info.getSize() * (100 - info.getProgress()) / 100;
        return freeSpace(context) < left + MIN_FREE;
    }

    public static boolean hasNoSpace(Context context) {
        return freeSpace(context) < MIN_FREE;
    }

    private static long freeSpace(Context context) {
        String dir = DownloadManager.getInstance(context).getSaveDir();
        return dir == null ? 0 : new File(dir).getUsableSpace();
    }
}
