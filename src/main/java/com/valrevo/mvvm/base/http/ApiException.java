package com.valrevo.mvvm.base.http;

/**
 * A backend answer whose code is not a success, with the server's code and message.
 */
public class ApiException extends RuntimeException {

    /** Code of an expired or revoked token. */
    public static final int TOKEN_EXPIRED = 401;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The server's code, as getCode. */
    public int getErrorCode() {
        return code;
    }

    public boolean isTokenExpried() {
        return code == TOKEN_EXPIRED;
    }
}
