/*
 * Holds the status string and message of a server reply; both getStatusCode and isSuccess parse
 * status and cache the result in statusCode, and a status that parses to 0 counts as success.
 */
package com.lanvedex.client.zhilin.http.rx.model;

/**
 * 实现{@link ApiResponse}，服务器返回数据的基类
 */
public class BaseResponse implements ApiResponse {
    private final static int SECCESS_CODE = 0; //返回结果成功的状态码
    protected String status;
    /**
     * Stays -1 until getStatusCode or isSuccess runs, so toString shows -1 before either call.
     */
    protected int statusCode = -1;
    protected String msg;

    public BaseResponse() {

    }

    @Override
    public int getStatusCode() {
        // Integer.parseInt throws NumberFormatException when status is null or not numeric, for
        // example "ok".
        statusCode = Integer.parseInt(status);
        return statusCode;
    }

    @Override

    public boolean isSuccess() {
        statusCode = Integer.parseInt(status);
        return statusCode == SECCESS_CODE;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status='" + status + '\'' +
                ", statusCode=" + statusCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
