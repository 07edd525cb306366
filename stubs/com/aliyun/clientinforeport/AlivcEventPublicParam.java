// Stand-in for the telemetry service's common event fields.
package com.aliyun.clientinforeport;

import android.content.Context;

import java.util.UUID;

public class AlivcEventPublicParam {
    public enum VideoType { vod, live }

    public enum Ui { saas_player }

    String module, product, subModule, logStore, appVersion, businessId, traceId, requestId;
    VideoType videoType;
    Ui ui;

    public AlivcEventPublicParam(Context context) {
        refreshRequestId();
    }

    public void setModule(String module) { this.module = module; }

    public void setVideoType(VideoType videoType) { this.videoType = videoType; }

    public void setProduct(String product) { this.product = product; }

    public void setSubModule(String subModule) { this.subModule = subModule; }

    public void setLogStore(String logStore) { this.logStore = logStore; }

    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    public void setBusinessId(String businessId) { this.businessId = businessId; }

    public void setTraceId(String traceId) { this.traceId = traceId; }

    public void setUi(Ui ui) { this.ui = ui; }

    public void refreshRequestId() {
        requestId = UUID.randomUUID().toString();
    }

    @Override
    public String toString() {
        return module + "/" + subModule + " " + product + " " + videoType + " v" + appVersion
                + " ui=" + ui + " vid=" + businessId + " trace=" + traceId + " req=" + requestId;
    }
}
