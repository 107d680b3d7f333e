package com.valrevo.mvvm.base.bean;

/**
 * Envelope of every backend answer: a status code (200 on success), a message and the data.
 */
public class BaseResponse<T> implements BaseBean {

    public static final int SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
