/*
 * Status code, success flag and message that each server reply exposes.
 */
package com.lanvedex.client.zhilin.http.rx.model;

/**
 * <p>返回结果接口</p>
 */
public interface ApiResponse {
    int getStatusCode();

    boolean isSuccess();

    String getMsg();
}
