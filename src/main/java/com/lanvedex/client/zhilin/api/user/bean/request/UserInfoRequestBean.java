package com.lanvedex.client.zhilin.api.user.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getPersonalInformation: the uid.
 */
public class UserInfoRequestBean extends BaseRequest {

    String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
