/*
 * Carries the challenge questions as an ArrayList under "list"; getList returns that stored list,
 * which stays null until the field is filled.
 */
package com.lanvedex.client.zhilin.api.exercise.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;
import java.util.ArrayList;

/**
 * Response of getChallengeQuestions: the questions under "list".
 */
public class ExerciseQuestionsResultBean extends BaseResponse {

    private ArrayList<QuestionBean> list;

    public ArrayList<QuestionBean> getList() {
        return list;
    }
}
