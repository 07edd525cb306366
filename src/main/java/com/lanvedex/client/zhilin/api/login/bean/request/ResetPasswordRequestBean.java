package com.lanvedex.client.zhilin.api.login.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for the password reset: the phone as uphone, the new password as upwd, and the code.
 */
public class ResetPasswordRequestBean extends BaseRequest {

    String uphone;
    String upwd;
    String code;

    public void setPhone(String uphone) {
        this.uphone = uphone;
    }

    public void setPassword(String upwd) {
        this.upwd = upwd;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
