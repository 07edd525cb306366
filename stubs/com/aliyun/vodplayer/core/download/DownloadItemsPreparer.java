// Stand-in for the VOD player SDK's download preparer: asks for the source's play info (through
// the play flow where the source has one) and answers with one download item per quality.
package com.aliyun.vodplayer.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.core.QualityChooserFacade;
import com.aliyun.vodplayer.core.flow.BaseFlow;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;
import com.aliyun.vodplayer.core.request.playinfo.bean.QualityInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.PlayAuthSource;
import com.aliyun.vodplayer.media.VidSource;
import com.aliyun.vodplayer.media.VidStsSource;

import java.util.ArrayList;
import java.util.List;

public class DownloadItemsPreparer {
    private final String vid, title;
    private final BaseFlow flow;
    private OnPrepareResultListener listener;

    private DownloadItemsPreparer(String vid, String title, BaseFlow flow) {
        this.vid = vid;
        this.title = title;
        this.flow = flow;
    }

    public static DownloadItemsPreparer forVidSts(Context context, VidStsSource source) {
        return new DownloadItemsPreparer(source.getVid(), source.getTitle(), BaseFlow.create(context, (AliyunVidSts) source));
    }

    public static DownloadItemsPreparer forPlayAuth(Context context, PlayAuthSource source) {
        return new DownloadItemsPreparer(source.getVid(), source.getTitle(), BaseFlow.create(context, (AliyunPlayAuth) source));
    }

    public static DownloadItemsPreparer forVidSource(Context context, VidSource source) {
        return new DownloadItemsPreparer(source.getVid(), source.getTitle(), null);
    }

    public void setOnPrepareResultListener(OnPrepareResultListener listener) {
        this.listener = listener;
    }

    public void prepare() {
        if (flow == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    answer(new QualityChooserFacade(MediaInfo.request(vid, title), null));
                }
            });
            return;
        }
        flow.setOnFlowResultListener(new BaseFlow.OnFlowResultListener() {
            @Override
            public void onFlowResultSuccess(String serverID) {
                answer(flow.getQualityChooser());
            }

            @Override
            public void onFlowResultFail(int errorCode, String msg, String serverID) {
                listener.onFail(errorCode, msg, serverID);
            }
        });
        flow.prepareAsync();
    }

    private void answer(QualityChooserFacade chooser) {
        List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
        for (QualityInfo q : chooser.chooseQualities(IQualityChooser.ChoosePriority.EncryptionNormal)) {
            AliyunDownloadMediaInfo info = DownloadUtils.createMediaInfo(vid);
            info.setTitle(title);
            info.setQuality(q.getDefinition());
            info.setSize(q.getSize());
            infos.add(info);
        }
        listener.onPrepared(infos);
    }
}
