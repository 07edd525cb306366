package com.lanvedex.client.zhilin.api.exercise.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

/**
 * 保存用户回答试题
 */
public class SavaQuestionResultBean extends BaseResponse {
}
