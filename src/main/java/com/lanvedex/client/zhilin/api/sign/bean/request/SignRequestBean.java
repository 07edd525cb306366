package com.lanvedex.client.zhilin.api.sign.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getSign and saveMySign: the uid.
 */
public class SignRequestBean extends BaseRequest {

    String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
