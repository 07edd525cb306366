package com.lanvedex.client.zhilin.api.login.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;

/**
 * Response of login: the logged-in user under "userinfo".
 */
public class LoginResultBean extends BaseResponse {

    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
