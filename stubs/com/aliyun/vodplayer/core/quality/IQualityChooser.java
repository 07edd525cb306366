// Stand-in for the VOD player SDK's quality chooser interface.
package com.aliyun.vodplayer.core.quality;

import com.alivc.player.MediaPlayer;
import com.aliyun.vodplayer.core.request.playinfo.bean.QualityInfo;

import java.util.List;

public interface IQualityChooser {
    enum InfoFrom { Saas, Mts }

    enum ChoosePriority { EncryptionNormal }

    /** URL of the quality chosen last. */
    String getUrl();

    /** Definition of the quality chosen last; PlayerProxy reads the current quality under this name. */
    String getBackupUrl();

    double getBitrate(String definition, boolean selectedDefn);

    List<QualityInfo> chooseQualities(ChoosePriority priority);

    QualityInfo chooseQuality(String definition, boolean force, ChoosePriority priority);

    String getUrlOf(QualityInfo quality);

    MediaPlayer.Definition getDefinition(String definition);
}
