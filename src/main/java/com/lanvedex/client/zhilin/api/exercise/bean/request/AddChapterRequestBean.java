/*
 * Request bean for the addChapter call, holding five string fields that ExerciseApi.addChapter
 * fills: uid, exam id, level number, accuracy and a pass flag of "1" or "0". The accessors use
 * camelCase names over the snake_case fields; for example, setPassCustoms writes pass_customs.
 */
package com.lanvedex.client.zhilin.api.exercise.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;

public class AddChapterRequestBean extends BaseRequest {
    String uid;
    String exam_id;
    String num;
    String accuracy;
    String pass_customs;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getPassCustoms() {
        return pass_customs;
    }

    public void setPassCustoms(String pass_customs) {
        this.pass_customs = pass_customs;
    }
}
