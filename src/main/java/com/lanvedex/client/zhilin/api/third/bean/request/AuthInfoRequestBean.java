package com.lanvedex.client.zhilin.api.third.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getAuthInfo: uid and the account type, sent as a string ("0" WeChat, "1" QQ).
 */
public class AuthInfoRequestBean extends BaseRequest {

    String uid;
    String type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = String.valueOf(type);
    }
}
