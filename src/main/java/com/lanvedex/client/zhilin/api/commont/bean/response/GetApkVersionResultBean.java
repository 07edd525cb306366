package com.lanvedex.client.zhilin.api.commont.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

/**
 * Response of getApkVersion: whether an update exists, its apk name and download url.
 */
public class GetApkVersionResultBean extends BaseResponse {

    private boolean update;
    private String apkName;
    private String url;

    public boolean isUpdate() {
        return update;
    }

    public String getApkName() {
        return apkName;
    }

    public String getUrl() {
        return url;
    }
}
