/*
 * Adds nothing to BaseResponse; it gives editPhone calls their own response type.
 */
package com.lanvedex.client.zhilin.api.setting.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

public class ModifyPhoneResultBean extends BaseResponse {

}
