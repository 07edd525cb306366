/*
 * Holds uid and the answered questions as the body of a BaseRequest. setQuestions keeps the
 * caller's list itself, not a copy, so later changes to that list show in this request.
 */
package com.lanvedex.client.zhilin.api.exercise.bean.request;

import com.lanvedex.client.zhilin.http.rx.request.BaseRequest;
import com.lanvedex.client.zhilin.module.exercise.vo.UserQuestion;
import java.util.List;

/**
 * Request body for saveMyQuestion: uid and the answered questions.
 */
public class SaveQuestionRequestBean extends BaseRequest {

    String uid;
    List<UserQuestion> questions;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setQuestions(List<UserQuestion> questions) {
        this.questions = questions;
    }
}
