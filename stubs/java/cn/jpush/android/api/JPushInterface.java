/* Plain stand-in for JPush (push service), not rebuilt: it registers nothing and pushes nothing. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing in this stub, unlike JPush, where init starts the push service and registers
     * the device.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }
}
