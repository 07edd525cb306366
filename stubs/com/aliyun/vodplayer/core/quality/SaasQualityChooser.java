// Stand-in for the VOD player SDK's chooser over play info: picks the asked definition, or
// (unless forced) the best one there is.
package com.aliyun.vodplayer.core.quality;

import com.alivc.player.MediaPlayer;
import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;
import com.aliyun.vodplayer.core.request.playinfo.bean.QualityInfo;

import java.util.ArrayList;
import java.util.List;

public class SaasQualityChooser implements IQualityChooser {
    private final List<QualityInfo> qualities;
    private QualityInfo chosen;

    public SaasQualityChooser(MediaInfo info, String optionChoose) {
        qualities = info.getQualities();
        chosen = find(optionChoose);
    }

    private QualityInfo find(String definition) {
        for (QualityInfo q : qualities) {
            if (q.getDefinition().equals(definition)) {
                return q;
            }
        }
        return null;
    }

    @Override
    public String getUrl() {
        return chosen == null ? null : chosen.getUrl();
    }

    @Override
    public String getBackupUrl() {
        return chosen == null ? null : chosen.getDefinition();
    }

    @Override
    public double getBitrate(String definition, boolean selectedDefn) {
        QualityInfo q = selectedDefn ? chosen : find(definition);
        return q == null ? 0 : q.getBitrate();
    }

    @Override
    public List<QualityInfo> chooseQualities(ChoosePriority priority) {
        return new ArrayList<>(qualities);
    }

    @Override
    public QualityInfo chooseQuality(String definition, boolean force, ChoosePriority priority) {
        QualityInfo q = find(definition);
        if (q == null && !force && !qualities.isEmpty()) {
            q = qualities.get(qualities.size() - 1);
        }
        if (q != null) {
            chosen = q;
        }
        return q;
    }

    @Override
    public String getUrlOf(QualityInfo quality) {
        return quality.getUrl();
    }

    @Override
    public MediaPlayer.Definition getDefinition(String definition) {
        for (MediaPlayer.Definition d : MediaPlayer.Definition.values()) {
            if (d.name().equals(definition)) {
                return d;
            }
        }
        return MediaPlayer.Definition.OD;
    }
}
