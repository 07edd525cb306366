/*
 * Pairs a drawable resource id and a display name with a ShareType; the constructor sets all
 * three, and the setters can replace each one.
 */
package com.lanvedex.client.zhilin.module.common.vo;

import android.support.annotation.DrawableRes;

public class ShareTypeBean {
    /**
     * Must be a drawable resource id, which the annotation lets lint check at call sites; nothing
     * here checks it at runtime.
     */
    @DrawableRes
    private int shareIconRes;
    /**
     * May be ShareType.DEFAULT, whose getMedia returns null.
     */
    private ShareType shareType;
    private String shareName;

    public ShareTypeBean(@DrawableRes int shareIconRes, ShareType shareType, String shareName) {
        this.shareIconRes = shareIconRes;
        this.shareType = shareType;
        this.shareName = shareName;
    }

    public int getShareIconRes() {
        return shareIconRes;
    }

    public void setShareIconRes(@DrawableRes int shareIconRes) {
        this.shareIconRes = shareIconRes;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
