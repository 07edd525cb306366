// Stand-in for the VOD player SDK's downloader of one item. The media service can't be had, so
// it writes the item's size in blank bytes to <save dir>/<vid>_<quality>.mp4 on the download
// pool, resuming a part file, and reports start, progress and completion (or stop or error) on
// the main looper.
package com.aliyun.vodplayer.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;
import com.aliyun.vodplayer.downloader.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ThreadPoolExecutor;

public class MediaDownloader {
    private static final int CHUNK = 256 * 1024;
    private final AliyunDownloadMediaInfo info;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadListener listener;
    private volatile boolean running;

    private MediaDownloader(AliyunDownloadMediaInfo info, Context context) {
        this.info = info;
        this.context = context;
    }

    public static MediaDownloader create(AliyunDownloadMediaInfo info, Context context) {
        return new MediaDownloader(info, context);
    }

    static boolean sameItem(AliyunDownloadMediaInfo a, AliyunDownloadMediaInfo b) {
        return eq(a.getVid(), b.getVid()) && eq(a.getQuality(), b.getQuality());
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public boolean matches(AliyunDownloadMediaInfo other) {
        return sameItem(info, other);
    }

    public AliyunDownloadMediaInfo getMediaInfo() {
        return info;
    }

    public void start() {
        DownloadManager manager = DownloadManager.getInstance(context);
        final File file = new File(manager.getSaveDir(), info.getVid() + "_" + info.getQuality() + ".mp4");
        info.setSavePath(file.getAbsolutePath());
        running = true;
        ThreadPoolExecutor pool = manager.getDownloadExecutor();
        if (pool.getActiveCount() >= pool.getMaximumPoolSize()) {
            tell(0, 0);
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                download(file);
            }
        });
    }

    private void download(File file) {
        if (!running) {
            tell(3, 0);
            return;
        }
        tell(1, 0);
        long size = info.getSize();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            long done = Math.min(out.length(), size);
            out.seek(done);
            byte[] chunk = new byte[CHUNK];
            while (running && done < size) {
                int n = (int) Math.min(CHUNK, size - done);
                out.write(chunk, 0, n);
                done += n;
                int percent = (int) (done * 100 / size);
                info.setProgress(percent);
                tell(2, percent);
            }
        } catch (IOException e) {
            running = false;
            tell(5, 0);
            return;
        }
        tell(running ? 4 : 3, 100);
        running = false;
    }

    /** 0 wait, 1 start, 2 progress, 3 stop, 4 complete, 5 error. */
    private void tell(final int what, final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l == null) return;
                switch (what) {
                    case 0: l.onWait(info); break;
                    case 1: l.onStart(info); break;
                    case 2: l.onProgress(info, percent); break;
                    case 3: l.onStop(info); break;
                    case 4: l.onCompletion(info); break;
                    default:
                        AliyunErrorCode code = AliyunErrorCode.ALIVC_ERR_DOWNLOAD_WRITE;
                        l.onError(info, code.getCode(), code.getDescription(context), "");
                }
            }
        });
    }

    public void stop() {
        running = false;
    }

    public void delete() {
        stop();
        if (info.getSavePath() != null) {
            new File(info.getSavePath()).delete();
        }
    }
}
