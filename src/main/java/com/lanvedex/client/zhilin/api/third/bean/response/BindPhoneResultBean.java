/*
 * Response bean that extends BaseResponse with one UserInfo field, exposed through a plain getter
 * and setter.
 */
package com.lanvedex.client.zhilin.api.third.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;

public class BindPhoneResultBean extends BaseResponse {
    UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
