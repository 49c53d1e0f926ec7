/* Stand-in for MVPArms (com.jess.arms), not served: GlobalHttpHandler, called around every request. */
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    /** Before the request is sent. */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    /** After the answer came; httpResult is its body when it is text. */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);
}
