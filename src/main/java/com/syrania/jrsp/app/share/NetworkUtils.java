/*
 * Labels the active connection "wifi", "wwan" or "notReachable" from the ConnectivityManager's
 * active network type.
 */
package com.syrania.jrsp.app.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class NetworkUtils {
    public static String getNetworkType(Context context) {
        String netType ="notReachable";
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network at all, the default "notReachable" is returned.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();

        // 如果是WIFI
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        }else if (nType == ConnectivityManager.TYPE_MOBILE) { // 移动网络
            // A mobile network is labelled "wwan" only when it reports non-empty extra info.
            // Otherwise the result stays "notReachable", just as it does for any type other than
            // Wi-Fi and mobile.
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                // 无论是否为cmnet，都按wwan处理
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = "wwan";
                } else {
                    netType = "wwan";
                }
            }
        }
        return netType;
    }
}
