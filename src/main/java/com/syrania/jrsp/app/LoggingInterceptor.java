/*
 * A global HTTP hook for the framework. Requests pass through unchanged. When a response has a
 * non-empty result and a JSON content type, the hook logs the result, the request URL and the
 * status message under three separate Timber tags. The same response object is returned in every
 * case, so later stages see it unaltered.
 */
package com.syrania.jrsp.app;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class LoggingInterceptor implements GlobalHttpHandler {

    private Context context;

    public LoggingInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        // Empty results and non-JSON responses skip logging entirely; the response body is
        // consulted only for its content type.
        if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(response.body().contentType())){
            // Logged under a tag, as plain text: a body or URL holding "%" is no format pattern.
            Timber.tag("httpResult").d(httpResult);
            Timber.tag("chain.url").d(chain.request().url().toString());
            Timber.tag("response.message").d(response.message());
        }
        return response;
    }
}
