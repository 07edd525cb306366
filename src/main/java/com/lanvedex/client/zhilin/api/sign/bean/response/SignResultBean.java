/*
 * Response model for both SignApi calls, adding a package-private SignBean field, data, to
 * BaseResponse.
 */
package com.lanvedex.client.zhilin.api.sign.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.common.vo.SignBean;

public class SignResultBean extends BaseResponse {

    SignBean data;

    public SignBean getData() {
        return data;
    }

    public void setData(SignBean data) {
        this.data = data;
    }

}
