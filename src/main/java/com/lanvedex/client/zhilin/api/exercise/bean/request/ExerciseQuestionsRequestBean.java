/*
 * Request bean shared by the challenge-question and error-question calls, carrying uid, exam id
 * and a level stored in num. The int overloads turn numbers into strings by concatenation, so
 * setExamId(12) stores "12". The level accessors read and write num.
 */
package com.lanvedex.client.zhilin.api.exercise.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class ExerciseQuestionsRequestBean extends BaseRequest {
    private String uid;
    private String exam_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getExamId() {
        return exam_id;
    }

    public void setExamId(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setExamId(int exam_id) {
        this.exam_id = exam_id + "";
    }

    private String num;  //关卡数

    public String getLevel() {
        return num;
    }

    public void setLevel(String num) {
        this.num = num;
    }

    public void setLevel(int num) {
        this.num = num + "";
    }
}
