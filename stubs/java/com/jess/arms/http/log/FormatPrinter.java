/* Stand-in for MVPArms (com.jess.arms), not served: FormatPrinter, which logs requests and answers. */
package com.jess.arms.http.log;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

public interface FormatPrinter {
    /** A request with a text body. */
    void printJsonRequest(Request request, String bodyString);

    /** A request with another body. */
    void printFileRequest(Request request);

    /** An answer with a text body. */
    void printJsonResponse(long id, boolean isSuccessful, int code, String protocol, MediaType contentType,
           String tookMs, List<String> nameList, String bodyString, String segmentString);

    /** An answer with another body. */
    void printFileResponse(long id, boolean isSuccessful, int code, String protocol, List<String> nameList,
           String tookMs, String bodyString);
}
