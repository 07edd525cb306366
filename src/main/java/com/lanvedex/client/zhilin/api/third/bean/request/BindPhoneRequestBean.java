package com.lanvedex.client.zhilin.api.third.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for bindUphone2: the auth id and type of the third-party account, the phone as uphone, its code and the password as upwd.
 */
public class BindPhoneRequestBean extends BaseRequest {

    String auth_id;
    String type;
    String uphone;
    String code;
    String upwd;

    public void setAuthId(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhone(String uphone) {
        this.uphone = uphone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String upwd) {
        this.upwd = upwd;
    }
}
