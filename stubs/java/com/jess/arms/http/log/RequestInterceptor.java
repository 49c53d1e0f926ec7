/* Stand-in for MVPArms (com.jess.arms), not served: the interceptor that runs the GlobalHttpHandler on
 * every request and answer and logs them through the FormatPrinter at the configured level. */
package com.jess.arms.http.log;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final com.jess.arms.http.GlobalHttpHandler mHandler;
    private final FormatPrinter mPrinter;
    private final Level mLevel;

    public RequestInterceptor(com.jess.arms.http.GlobalHttpHandler handler, FormatPrinter printer, Level level) {
        mHandler = handler;
        mPrinter = printer;
        mLevel = level;
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase().contains("json");
    }

    private static boolean isText(MediaType mediaType) {
        return mediaType != null && ("text".equals(mediaType.type()) || isJson(mediaType)
                || mediaType.subtype().toLowerCase().contains("xml")
                || mediaType.subtype().toLowerCase().contains("x-www-form-urlencoded"));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        boolean logRequest = mPrinter != null && (mLevel == Level.ALL || mLevel == Level.REQUEST);
        boolean logResponse = mPrinter != null && (mLevel == Level.ALL || mLevel == Level.RESPONSE);
        if (logRequest) {
            if (request.body() != null && isText(request.body().contentType())) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                mPrinter.printJsonRequest(request, buffer.readUtf8());
            } else {
                mPrinter.printFileRequest(request);
            }
        }
        long start = System.nanoTime();
        // A failure from proceed goes up unlogged in this stub, unlike MVPArms' interceptor, which
        // logs the error before rethrowing it.
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000;
        ResponseBody body = response.body();
        String bodyString = null;
        if (body != null && isText(body.contentType())) {
            bodyString = response.peekBody(Long.MAX_VALUE).string();
        }
        if (logResponse) {
            String url = response.request().url().toString();
            java.util.List<String> nameList = Arrays.asList(url.split("/"));
            String protocol = response.protocol().toString();
            if (bodyString != null) {
                mPrinter.printJsonResponse(start, response.isSuccessful(), response.code(), protocol, body.contentType(),
                        tookMs + "ms", nameList, bodyString, url);
            } else {
                mPrinter.printFileResponse(start, response.isSuccessful(), response.code(), protocol, nameList,
                        tookMs + "ms", response.message());
            }
        }
        return mHandler == null ? response : mHandler.onHttpResultResponse(bodyString, chain, response);
    }
}
