/*
 * Request body for verifying an SMS code: the phone, kept in uphone, and the code the user typed,
 * both package-visible fields with plain getters and setters.
 */
package com.lanvedex.client.zhilin.api.login.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class CheckCodeRequestBean extends BaseRequest{

    String uphone;
    String code;

    public String getPhone() {
        return uphone;
    }

    public void setPhone(String uphone) {
        this.uphone = uphone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
