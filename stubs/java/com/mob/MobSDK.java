/* Plain stand-in for MobSDK (share and third-party sign-in), not rebuilt. */
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    /**
     * Empty here, unlike MobSDK, which initializes the SDK.
     */
    public static void init(Context context) {
    }
}
