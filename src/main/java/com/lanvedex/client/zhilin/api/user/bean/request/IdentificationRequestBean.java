package com.lanvedex.client.zhilin.api.user.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for identification: uid and the stored device identification.
 */
public class IdentificationRequestBean extends BaseRequest {

    String uid;
    String identif;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIdentif(String identif) {
        this.identif = identif;
    }
}
