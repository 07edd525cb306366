package com.lanvedex.client.zhilin.api.user.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for editIntroduce: uid and the new introduction.
 */
public class ModifyIntroduceRequestBean extends BaseRequest {

    String uid;
    String introduce;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
