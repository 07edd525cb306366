/*
 * Response bean that adds a list of QuestionBean entries to the BaseResponse fields; the list is
 * typed as ArrayList, so getList returns that concrete class.
 */
package com.lanvedex.client.zhilin.api.card.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;
import com.lanvedex.client.zhilin.module.exercise.vo.QuestionBean;

import java.util.ArrayList;

public class QuestionsByCardPackageResultBean extends BaseResponse {

    private ArrayList<QuestionBean> list;

    public ArrayList<QuestionBean> getList() {
        return list;
    }

    public void setList(ArrayList<QuestionBean> list) {
        this.list = list;
    }
}
