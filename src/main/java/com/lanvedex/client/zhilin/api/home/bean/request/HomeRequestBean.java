package com.lanvedex.client.zhilin.api.home.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getHomePage: the uid.
 */
public class HomeRequestBean extends BaseRequest {

    String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
