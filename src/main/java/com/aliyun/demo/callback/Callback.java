/*
 * Generic result handler that receives either a success value or a failure.
 */
package com.aliyun.demo.callback;

public interface Callback<T> {
    void onSuccess(T result);
    void onFailure(Throwable t);
}
