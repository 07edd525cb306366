/*
 * Request body for both login modes in LoginApi: the phone goes in uphone, the password or SMS
 * code in upwd, and loginType is set by the caller, "1" for code and "2" for password.
 */
package com.lanvedex.client.zhilin.api.login.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class LoginRequestBean extends BaseRequest{

    String uphone;
    String upwd;
    String loginType;

    public String getPhone() {
        return uphone;
    }

    public void setPhone(String uphone) {
        this.uphone = uphone;
    }

    public String getPwd() {
        return upwd;
    }

    public void setPwd(String upwd) {
        this.upwd = upwd;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

}
