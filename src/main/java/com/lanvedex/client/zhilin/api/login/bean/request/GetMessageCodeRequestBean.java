/*
 * Request body asking for an SMS code to be sent; it carries only the phone number, in uphone.
 */
package com.lanvedex.client.zhilin.api.login.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class GetMessageCodeRequestBean extends BaseRequest{

    String uphone;

    public String getPhone() {
        return uphone;
    }

    public void setPhone(String uphone) {
        this.uphone = uphone;
    }

}
