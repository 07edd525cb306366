// Stand-in for the VOD player SDK's chooser over MTS play info, which has the same shape here.
package com.aliyun.vodplayer.core.quality;

import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;

public class MtsQualityChooser extends SaasQualityChooser {
    public MtsQualityChooser(MediaInfo info, String optionChoose) {
        super(info, optionChoose);
    }
}
