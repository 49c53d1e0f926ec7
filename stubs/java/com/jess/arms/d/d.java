/* Stand-in for MVPArms (com.jess.arms), not served: DeviceUtils. */
package com.jess.arms.d;

import android.content.Context;
import android.content.pm.PackageManager;

public final class d {
    private d() {
    }

    /** getVersionName */
    public static String a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
