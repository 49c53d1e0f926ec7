/*
 * Turns a network or parsing failure into a short Chinese message shown in a snackbar, after
 * logging the throwable's message as a warning under the Catch-Error tag. The checks run in order:
 * unknown host, socket timeout, HTTP status, then the four parse exception types. Any other
 * throwable keeps the "unknown error" text.
 */
package com.syrania.jrsp.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ResponseErrorHandler implements ResponseErrorListener {

    /**
     * Only statuses 500, 404, 403 and 307 get fixed texts. Any other status, for example 502,
     * falls back to the exception's own message.
     */
    private String getHttpErrorMessage(HttpException exception) {
        if (exception.code() == 500) {
            return "服务器发生错误";
        } else if (exception.code() == 404) {
            return "请求地址不存在";
        } else if (exception.code() == 403) {
            return "请求被服务器拒绝";
        } else if (exception.code() == 307) {
            return "请求被重定向到其他页面";
        } else {
            return exception.message();
        }
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t.getMessage());
        //这里不光是只能打印错误,还可以根据不同的错误做出不同的逻辑处理
        String msg = "未知错误";
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            msg = getHttpErrorMessage(httpException);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        // Runs for every throwable, including unmatched ones, so each call shows exactly one
        // snackbar.
        com.jess.arms.utils.ArmsUtils.snackbarText(msg);
    }
}
