/*
 * Carries the single flag alreadyRegister, which reads false until the field is filled, since Java
 * booleans default to false.
 */
package com.lanvedex.client.zhilin.api.login.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

/**
 * Response of isAlreadyRegister.
 */
public class AlreadyRegisterResultBean extends BaseResponse {

    private boolean alreadyRegister;

    public boolean isAlreadyRegister() {
        return alreadyRegister;
    }
}
