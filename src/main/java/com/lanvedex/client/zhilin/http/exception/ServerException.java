/*
 * Thrown when the server reports a failure status; ApiExceptionMapper reads code and msg from it,
 * and msg also becomes the exception message.
 */
package com.lanvedex.client.zhilin.http.exception;

/**
 * <p>服务器返回失败状态时的异常，带状态码、消息和整个返回结果</p>
 */
public class ServerException extends RuntimeException {
    public int code;
    public String msg;
    Object object;

    public ServerException(int code, String msg, Object object) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.object = object;
    }
}
