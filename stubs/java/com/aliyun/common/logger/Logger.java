/* Stand-in for Aliyun's logger (com.aliyun.common.logger), not served: writes to the Android log. */
package com.aliyun.common.logger;

import android.util.Log;

public final class Logger {
    private static final Logger DEFAULT = new Logger();

    public static Logger getDefaultLogger() {
        return DEFAULT;
    }

    public void e(String message) {
        Log.e("AliyunLogger", message);
    }
}
