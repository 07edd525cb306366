package com.lanvedex.client.zhilin.api.setting.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for editPhone: uid, the new phone and its code.
 */
public class ModifyPhoneRequestBean extends BaseRequest {

    String uid;
    String uphone;
    String code;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
