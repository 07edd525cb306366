/*
 * Lists the share targets, each paired with its SHARE_MEDIA value; DEFAULT carries null, so
 * getMedia callers must handle that case.
 */
package com.lanvedex.client.zhilin.module.common.vo;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum ShareType {
    DEFAULT(null), WEIXIN(SHARE_MEDIA.WEIXIN), WEIXIN_CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE), QQ(SHARE_MEDIA.QQ), SINA(SHARE_MEDIA.SINA);

    ShareType(SHARE_MEDIA media) {
        Media = media;
    }

    SHARE_MEDIA Media;

    public SHARE_MEDIA getMedia() {
        return Media;
    }
}
