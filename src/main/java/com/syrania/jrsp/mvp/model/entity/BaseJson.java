/*
 * Wraps a list answer. isSuccess compares status with the string "1", so a missing (null) status
 * or any other value counts as a failure.
 */
package com.syrania.jrsp.mvp.model.entity;

import java.util.List;

/**
 * The server's answer when data is a list: {"status":"1","msg":"...","data":[...]}. Status "1" is a
 * success.
 */
public class BaseJson<T> {

    String status;
    String msg;
    List<T> data;

    public boolean isSuccess() {
        return "1".equals(status);
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
