/*
 * Request body for TestApi.fetchChapter. Its uid and exam_id start with fixed defaults, "21409"
 * and 1, which are sent unless a setter replaces them.
 */
package com.lanvedex.client.zhilin.api.test.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class TestRequestBean extends BaseRequest {

    private String uid = "21409";
    private Integer exam_id = 1;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getExam_id() {
        return exam_id;
    }

    public void setExam_id(Integer exam_id) {
        this.exam_id = exam_id;
    }
}
