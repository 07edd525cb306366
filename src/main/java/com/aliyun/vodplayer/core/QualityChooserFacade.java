/*
 * Wraps one quality chooser, picked once at construction from where the media info came from, and
 * forwards every query to it unchanged. The Mts chooser is used only for InfoFrom.Mts; any other
 * value, null included, and the two-argument constructor get the Saas chooser.
 */
package com.aliyun.vodplayer.core;

import com.alivc.player.MediaPlayer;
import com.aliyun.vodplayer.core.request.playinfo.bean.MediaInfo;
import com.aliyun.vodplayer.core.request.playinfo.bean.QualityInfo;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.core.quality.MtsQualityChooser;
import com.aliyun.vodplayer.core.quality.SaasQualityChooser;

import java.util.List;

public class QualityChooserFacade {
    /**
     * Set once by the constructor and never replaced, so every method works on the same chooser
     * and whatever choice state it keeps.
     */
    private IQualityChooser chooser;

    public QualityChooserFacade(MediaInfo info, String optionChoose) {
        this(info, optionChoose, IQualityChooser.InfoFrom.Saas);
    }

    public QualityChooserFacade(MediaInfo info, String optionChoose, IQualityChooser.InfoFrom infoFrom) {
        if (infoFrom == IQualityChooser.InfoFrom.Mts) {
            this.chooser = new MtsQualityChooser(info, optionChoose);
        } else {
            this.chooser = new SaasQualityChooser(info, optionChoose);
        }
    }

    public String getUrl() {
        return this.chooser.getUrl();
    }

    /**
     * The definition of the quality chosen last, which the chooser returns as its getBackupUrl.
     */
    public String getChosenDefinition() {
        return this.chooser.getBackupUrl();
    }

    public double getBitrate(String defn, boolean selectedDefn) {
        return this.chooser.getBitrate(defn, selectedDefn);
    }

    public List<QualityInfo> chooseQualities(IQualityChooser.ChoosePriority type) {
        return this.chooser.chooseQualities(type);
    }

    public QualityInfo chooseQuality(String optionChoose, boolean force) {
        // Always asks with the EncryptionNormal priority; this public method gives callers no way
        // to pick another priority.
        return chooseQualityWithPriority(optionChoose, force, IQualityChooser.ChoosePriority.EncryptionNormal);
    }

    private QualityInfo chooseQualityWithPriority(String optionDefinition, boolean force, IQualityChooser.ChoosePriority type) {
        return this.chooser.chooseQuality(optionDefinition, force, type);
    }

    public String getUrlOf(QualityInfo quality) {
        return this.chooser.getUrlOf(quality);
    }

    public MediaPlayer.Definition getDefinition(String defn) {
        return this.chooser.getDefinition(defn);
    }
}
