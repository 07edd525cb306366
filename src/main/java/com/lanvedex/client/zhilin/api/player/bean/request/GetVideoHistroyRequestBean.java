package com.lanvedex.client.zhilin.api.player.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getVideoRecord: the uid.
 */
public class GetVideoHistroyRequestBean extends BaseRequest {

    String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
