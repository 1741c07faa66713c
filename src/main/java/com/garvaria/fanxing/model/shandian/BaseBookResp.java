package com.garvaria.fanxing.model.shandian;

/**
 * Common response of the book API: {code, msg, data}. Callers treat code 200 as success.
 */
public class BaseBookResp<T> {
    /**
     * This is an Integer, so it is null when code is missing. 200 lies outside Integer's cache, so
     * compare it by value.
     */
    private Integer code;
    private String msg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
