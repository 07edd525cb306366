package com.lanvedex.client.zhilin.api.message.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getMessageList: uid and the message type.
 */
public class MessageRequestBean extends BaseRequest {

    String uid;
    String type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
