/*
 * Request body for the registration check; it carries only the phone number, stored in the uphone
 * field.
 */
package com.lanvedex.client.zhilin.api.login.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class AlreadyRegisterRequestBean extends BaseRequest{

    String uphone;

    public String getPhone() {
        return uphone;
    }

    public void setPhone(String uphone) {
        this.uphone = uphone;
    }

}
