/* Plain stand-in for Aliyun's HTTP client set-up (com.aliyun.vod.common.httpfinal), not served: the app only
 * starts it, and no request of the app goes through it. */
package com.aliyun.vod.common.httpfinal;

public final class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, whereas the SDK's own method sets up its HTTP client.
     */
    public void initOkHttpFinal() {
    }
}
