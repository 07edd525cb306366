/*
 * Response for the message list: the BaseResponse fields plus a list of MessageBean items, which
 * stays null until it is set.
 */
package com.lanvedex.client.zhilin.api.message.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.common.vo.MessageBean;

import java.util.List;

public class MessageResultBean extends BaseResponse {

    List<MessageBean> mList;

    public List<MessageBean> getList() {
        return mList;
    }

    public void setList(List<MessageBean> list) {
        this.mList = list;
    }

}
