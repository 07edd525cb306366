/*
 * Carries the wrongly answered questions under "list"; getList returns the stored list as is, null
 * until the field is filled.
 */
package com.lanvedex.client.zhilin.api.exercise.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;
import java.util.List;

/**
 * Response of getErrorQuestions: the questions under "list".
 */
public class ErrorQuestionsResultBean extends BaseResponse {

    private List<QuestionBean> list;

    public List<QuestionBean> getList() {
        return list;
    }
}
