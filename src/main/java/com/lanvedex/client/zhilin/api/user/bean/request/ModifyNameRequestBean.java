package com.lanvedex.client.zhilin.api.user.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for editUserName: uid and the new name.
 */
public class ModifyNameRequestBean extends BaseRequest {

    String uid;
    String uname;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
