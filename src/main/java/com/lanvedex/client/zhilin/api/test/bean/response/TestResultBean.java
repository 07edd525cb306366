package com.lanvedex.client.zhilin.api.test.bean.response;

import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

/**
 * Response of the test call to getChapter; nothing reads more than the base fields.
 */
public class TestResultBean extends BaseResponse {
}
