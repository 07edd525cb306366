/*
 * Maps any throwable from a request to an ApiException with a category code, a status and a
 * user-facing message. The branches are tried in order and the first match wins.
 */
package com.lanvedex.client.zhilin.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * <p>把请求中的各种异常转换为 {@link ApiException}</p>
 */
public class ApiExceptionMapper {

    /**
     * Category codes passed to ApiException; the HTTP branch stores these, while the
     * ServerException branch passes the server's own code instead.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        ApiException apiException;
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            // A server-reported failure passes its own code as both the category and the status,
            // and its msg becomes the message.
            apiException = new ApiException(serverException, serverException.code);
            apiException.status = serverException.code;
            apiException.message = serverException.msg;
        } else if (e instanceof HttpException) {
            apiException = new ApiException(e, HTTP_ERROR);
            // Status holds the HTTP code, so a 404 reply gives the message "网络错误(404)".
            apiException.status = ((HttpException) e).code();
            apiException.message = "网络错误(" + apiException.status + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof NumberFormatException) {
            // Gson, org.json, text-parse and number-format failures all share PARSE_ERROR and one
            // fixed message; status is left unset here.
            apiException = new ApiException(e, PARSE_ERROR);
            apiException.message = "数据解析错误";
        } else if (e instanceof IOException) {
            apiException = new ApiException(e, NETWORK_ERROR);
            apiException.message = "网络连接失败，请检查网络";
        } else {
            // Anything else gets UNKNOWN with neither status nor message set in this method.
            apiException = new ApiException(e, UNKNOWN);
        }
        return apiException;
    }
}
