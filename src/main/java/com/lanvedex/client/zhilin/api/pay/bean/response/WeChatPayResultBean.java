package com.lanvedex.client.zhilin.api.pay.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

/**
 * Response of wxPreOrder: the seven values the WeChat pay request is built from.
 */
public class WeChatPayResultBean extends BaseResponse {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * The whole response as JSON, which WechatPayer reads the seven keys from.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
