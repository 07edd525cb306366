/*
 * Response model for PlayerApi.fetchSts that carries three strings, AccessKeySecret, SecurityToken
 * and AccessKeyId, on top of BaseResponse.
 */
package com.lanvedex.client.zhilin.api.player.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

public class StsResultBean extends BaseResponse {

    /**
     * The fields keep capitalized names. The setters therefore assign them without this, because
     * the lower-case parameters do not shadow them.
     */
    private String AccessKeySecret;
    private String SecurityToken;
    private String AccessKeyId;

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }
}
