// Stand-in for the VOD player SDK's download-prepare result listener.
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.List;

public interface OnPrepareResultListener {
    void onPrepared(List<AliyunDownloadMediaInfo> infos);

    void onFail(int errorCode, String errorMsg, String requestId);
}
