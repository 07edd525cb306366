/*
 * Response bean that adds an auth id and a UserInfo to the fields inherited from BaseResponse. The
 * auth_id field is package-private, and its accessors use the camel-case names getAuthId and
 * setAuthId.
 */
package com.lanvedex.client.zhilin.api.third.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.model.vo.UserInfo;

public class AlreadyAuthResultBean extends BaseResponse{
    String auth_id;
    private UserInfo userinfo;

    public String getAuthId() {
        return auth_id;
    }

    public void setAuthId(String auth_id) {
        this.auth_id = auth_id;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
