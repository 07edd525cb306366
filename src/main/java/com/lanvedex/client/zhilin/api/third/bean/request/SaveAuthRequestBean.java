package com.lanvedex.client.zhilin.api.third.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for saveAuth: the user's uid and the third-party account (openid, nickname, photo,
 * type "0" WeChat, "1" QQ, "2" Sina).
 */
public class SaveAuthRequestBean extends BaseRequest {

    String uid;
    String openid;
    String nickname;
    String photo;
    String type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
