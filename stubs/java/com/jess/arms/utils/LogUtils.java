/* Stand-in for MVPArms (com.jess.arms), not served: LogUtils. */
package com.jess.arms.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Always logs, ignoring MVPArms' log switch.
     */
    public static void debugInfo(String message) {
        Log.d("MVPArms", message);
    }
}
