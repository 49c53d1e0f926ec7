/*
 * Same shape as BaseJson but with one data object. isSuccess is false for a null status, since
 * "1".equals(null) is false.
 */
package com.syrania.jrsp.mvp.model.entity;

/**
 * The server's answer when data is one object: {"status":"1","msg":"...","data":{...}}. Status "1"
 * is a success.
 */
public class BaseJson2<T> {

    String status;
    String msg;
    T data;

    public boolean isSuccess() {
        return "1".equals(status);
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
