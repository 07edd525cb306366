/*
 * Holds uid and exam_id as the body of a BaseRequest; both stay null until set, and setExamId
 * writes the field exam_id.
 */
package com.lanvedex.client.zhilin.api.exercise.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

/**
 * Request body for getChapter: uid and exam_id.
 */
public class RankProgressRequestBean extends BaseRequest {

    String uid;
    String exam_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setExamId(String exam_id) {
        this.exam_id = exam_id;
    }
}
