package com.lanvedex.client.zhilin.api.user.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

/**
 * Response of identification: the device identification the server keeps for the user.
 */
public class IdentificationResultBean extends BaseResponse {

    private String identification;

    public String getIdentification() {
        return identification;
    }
}
