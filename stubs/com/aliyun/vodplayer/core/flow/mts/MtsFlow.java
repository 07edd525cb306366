// Stand-in for the VOD player SDK's play-info flow for MTS media; its play info is read as MTS.
package com.aliyun.vodplayer.core.flow.mts;

import android.content.Context;

import com.aliyun.vodplayer.core.flow.sts.StsFlow;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.media.AliyunMtsSource;

public class MtsFlow extends StsFlow {
    public MtsFlow(Context context, AliyunMtsSource source) {
        super(context, source);
    }

    @Override
    protected IQualityChooser.InfoFrom infoFrom() {
        return IQualityChooser.InfoFrom.Mts;
    }
}
