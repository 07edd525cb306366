/*
 * Exception carrying an integer code and, when it wraps a ServerException, that exception's
 * object; the constructors shown never set message or status.
 */
package com.lanvedex.client.zhilin.http.exception;

public class ApiException extends Exception {
    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;

        if (cause != null && cause instanceof ServerException) {
            this.object = ((ServerException)cause).object;
        }
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public String message;
    public int status;
    public int code;
    public Object object;
}
