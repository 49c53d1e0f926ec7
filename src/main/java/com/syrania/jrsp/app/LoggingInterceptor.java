package com.syrania.jrsp.app;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.http.b;
import com.jess.arms.http.log.RequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class LoggingInterceptor implements b {

    private Context context;

    public LoggingInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request a(Interceptor.Chain chain, Request request) {
        // Requests pass through unmodified.
        return request;
    }

    @Override
    public Response a(String httpResult, Interceptor.Chain chain, Response response) {
        // Empty results are never logged. The response is returned as is in every case, so logging
        // never alters what callers receive.
        if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.d(response.body().contentType())){
            Timber.d(httpResult.toString(),"httpResult");
            Timber.d(chain.request().url().toString(),"chain.url");
            Timber.d(response.message(),"response.message");
        }
        return response;
    }
}
