/*
 * Request body for saving watch progress: PlayerApi.saveVideoHistory fills uid, video_id and
 * complete_time, then sends it through toRequestBody.
 */
package com.lanvedex.client.zhilin.api.player.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class SetVideoHistroyRequestBean extends BaseRequest {

    private String uid;
    /**
     * The accessors are named videoId and completeTime, but the fields keep their snake_case
     * names.
     */
    private String video_id;
    private String complete_time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideoId() {
        return video_id;
    }

    public void setVideoId(String videoId) {
        this.video_id = videoId;
    }

    public String getCompleteTime() {
        return complete_time;
    }

    public void setCompleteTime(String completeTime) {
        this.complete_time = completeTime;
    }
}
