/*
 * Maps any throwable from a request to one ResponseException. Server codes and messages pass
 * through, while local failures get codes 1000 to 1004 and fixed prompt texts.
 */
package com.renvedex.downcc.net.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的异常统一成 ResponseException: 服务器返回的错误码和信息原样保留,
 * 网络层的错误给出各自的错误码和提示。
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    public static ResponseException handleException(Throwable e) {
        // The order of checks matters. An existing ResponseException is returned as is.
        // ServerException and SocketTimeoutException are both IOExceptions, so they are tested
        // before the IOException branch; otherwise they would be reported as plain network errors.
        if (e instanceof ResponseException) {
            return (ResponseException) e;
        }
        if (e instanceof ServerException) {
            return new ResponseException(((ServerException) e).code, e.getMessage());
        }
        if (e instanceof HttpException) {
            return new ResponseException(HTTP_ERROR, "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ResponseException(PARSE_ERROR, "解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseException(TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ResponseException(NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ResponseException(UNKNOWN, "未知错误");
    }

    /**
     * 服务器返回了非成功的 code
     */
    public static class ServerException extends IOException {
        /**
         * The server's own code; it is public and final so handleException can copy it.
         */
        public final int code;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class ResponseException extends Exception {
        /**
         * message repeats getMessage() as a public field for direct reading.
         */
        public int code;
        public String message;

        public ResponseException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
