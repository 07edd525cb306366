// Stand-in for the VOD player SDK's download record store: the items of a save dir, kept as JSON
// in that dir.
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class DownloadInfoStore {
    private static final String FILE = "downloads.json";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File file;

    public DownloadInfoStore(String saveDir) {
        file = new File(saveDir, FILE);
    }

    public synchronized void save(AliyunDownloadMediaInfo info) {
        List<AliyunDownloadMediaInfo> all = loadAll();
        remove(all, info);
        all.add(info);
        write(all);
    }

    public static void delete(AliyunDownloadMediaInfo info, String saveDir) {
        if (saveDir == null) {
            return;
        }
        DownloadInfoStore store = new DownloadInfoStore(saveDir);
        List<AliyunDownloadMediaInfo> all = store.loadAll();
        remove(all, info);
        store.write(all);
    }

    public synchronized List<AliyunDownloadMediaInfo> loadAll() {
        List<AliyunDownloadMediaInfo> all = new ArrayList<>();
        if (!file.isFile()) {
            return all;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            JSONArray array = new JSONArray(new String(bytes, UTF8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AliyunDownloadMediaInfo info = DownloadUtils.createMediaInfo(o.getString("vid"));
                info.setTitle(o.optString("title", null));
                info.setQuality(o.optString("quality", null));
                info.setSavePath(o.optString("savePath", null));
                info.setSize(o.optLong("size"));
                info.setProgress(o.optInt("progress"));
                info.setDownloadIndex(o.optInt("index"));
                info.setStatus(AliyunDownloadMediaInfo.Status.valueOf(o.getString("status")));
                all.add(info);
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            VcPlayerLog.e("DownloadInfoStore", "unreadable " + file + ": " + e.getMessage());
        }
        return all;
    }

    private static void remove(List<AliyunDownloadMediaInfo> all, AliyunDownloadMediaInfo info) {
        for (int i = all.size() - 1; i >= 0; i--) {
            if (MediaDownloader.sameItem(all.get(i), info)) {
                all.remove(i);
            }
        }
    }

    private synchronized void write(List<AliyunDownloadMediaInfo> all) {
        JSONArray array = new JSONArray();
        try {
            for (AliyunDownloadMediaInfo info : all) {
                array.put(new JSONObject().put("vid", info.getVid()).put("title", info.getTitle())
                        .put("quality", info.getQuality()).put("savePath", info.getSavePath())
                        .put("size", info.getSize()).put("progress", info.getProgress())
                        .put("index", info.getDownloadIndex()).put("status", info.getStatus().name()));
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(array.toString().getBytes(UTF8));
            }
        } catch (IOException | JSONException e) {
            VcPlayerLog.e("DownloadInfoStore", "cannot write " + file + ": " + e.getMessage());
        }
    }
}
