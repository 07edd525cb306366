/*
 * Request body for PlayerApi.fetchSts. Its single field, wii, starts as the literal "wii" and is
 * sent unchanged.
 */
package com.lanvedex.client.zhilin.api.player.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class StsRequestBean extends BaseRequest {

    private String wii = "wii";


    public String getWii() {
        return wii;
    }

    public void setWii(String wii) {
        this.wii = wii;
    }
}
