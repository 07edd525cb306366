package com.lanvedex.client.zhilin.api.card.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getPackageList: uid, exam_id and the list type ("1" or "2").
 */
public class CardPackageListRequestBean extends BaseRequest {

    String uid;
    String exam_id;
    String type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setExamId(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
