/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt: its log. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    /**
     * This stub always logs, unlike GSYVideoPlayer, whose Debuger logs only after Debuger.enable()
     * is called.
     */
    public static void printfLog(String message) {
        Log.d(TAG, message);
    }

    public static void printfError(String message) {
        Log.e(TAG, message);
    }
}
