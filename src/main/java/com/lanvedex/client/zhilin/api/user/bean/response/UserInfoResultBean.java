package com.lanvedex.client.zhilin.api.user.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;

/**
 * Response of getPersonalInformation and getAuthInfo: the user under "userinfo".
 */
public class UserInfoResultBean extends BaseResponse {

    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
