/*
 * Response model for PlayerApi.fetchVideoHistory that adds to BaseResponse the user_history list
 * of VideoHistroyBean entries, exposed through camelCase accessors. The getter returns the stored
 * list itself, not a copy.
 */
package com.lanvedex.client.zhilin.api.player.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.mine.vo.VideoHistroyBean;

import java.util.List;

public class GetVideoHistroyResultBean extends BaseResponse {

    private List<VideoHistroyBean> user_history;

    public List<VideoHistroyBean> getUserHistory() {
        return user_history;
    }

    public void setUserHistory(List<VideoHistroyBean> userHistory) {
        this.user_history = userHistory;
    }
}
