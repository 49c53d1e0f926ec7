/*
 * Builds URLs for the app's web pages and the parameter map for requests, all taken from static
 * fields of GlobalConfiguration. buildUrl and applyQueryParams also write into those fields. That
 * means the path, operation and ID last set by buildUrl shape every later getParamMap, getSign or
 * buildTimestampUrl result. Signatures are built from selected fields in a fixed order plus a
 * constant suffix, passed to ArmsUtils.encodeToMD5.
 */
package com.syrania.jrsp.app.share;

import android.content.Intent;
import android.net.Uri;

import com.syrania.jrsp.app.GlobalConfiguration;

import java.util.Map;
import java.util.TreeMap;

public class UrlBuilder {
    /**
     * The web pages' host; the system property jrsp.webUrl can point it at another host.
     */
    private static final String WEB_HOST = System.getProperty("jrsp.webUrl", "http://a.appsvc.example/");
    private static final String WEB_URL = WEB_HOST + "index.php";

    /**
     * Opens url outside the app unless it is one of the app's own web pages, the only ones that may
     * use the page bridge; true when it did.
     */
    public static boolean openOutside(String url) {
        // This is a plain prefix match on the whole host string. The same host under a different
        // scheme or with extra text before it still opens outside.
        if (url.startsWith(WEB_HOST)) {
            return false;
        }
        com.jess.arms.utils.ArmsUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    /**
     * 构建访问地址
     *
     * @param paramsUrl 动态参数路由
     * @return 最终访问地址
     */
    public static String buildUrl(String paramsUrl) {
        String url = "";
        // With an "&", the caller's query is used as is and also copied into GlobalConfiguration.
        // Without one, paramsUrl must be a single key=value pair, and its value becomes the path
        // whatever the key. For example, "tp=home" gives index.php?&tp=home. A string with no "="
        // throws ArrayIndexOutOfBoundsException at the split.
        if (paramsUrl.contains("&")) {
            url = WEB_URL + "?" + paramsUrl;
            applyQueryParams(paramsUrl);
        } else {
            String tp = paramsUrl.split("=")[1];
            GlobalConfiguration.requestPath = tp;
            url = WEB_URL + "?&tp=" + tp;
        }
        // Each common parameter is added only if the query does not already carry it as "&name=",
        // so values the caller supplies take precedence.
        if (!url.contains("&ID=")) {
            url += "&ID=" + GlobalConfiguration.entityId;
        }
        if (!url.contains("&pt=")) {
            url += "&pt=" + GlobalConfiguration.platformType;
        }
        if (!url.contains("&uid=")) {
            url += "&uid=" + GlobalConfiguration.userId;
        }
        if (!url.contains("&lad=")) {
            url += "&lad=" + GlobalConfiguration.rootFlag;
        }
        if (!url.contains("&ver=")) {
            url += "&ver=" + GlobalConfiguration.appVersion;
        }
        if (!url.contains("&net=")) {
            url += "&net=" + GlobalConfiguration.networkType;
        }
        if (!url.contains("&imei=")) {
            url += "&imei=" + GlobalConfiguration.imei;
        }
        if (!url.contains("&appid=")) {
            url += "&appid=" + GlobalConfiguration.appId;
        }
        if (!url.contains("&umstat=")) {
            url += "&umstat=" + GlobalConfiguration.channel;
        }
        if (!url.contains("&sim=")) {
            url += "&sim=" + GlobalConfiguration.simOperator;
        }
        if (!url.contains("&os_version=")) {
            url += "&os_version=" + GlobalConfiguration.osVersion;
        }
        if (!url.contains("&device_name=")) {
            url += "&device_name=" + GlobalConfiguration.deviceModel;
        }
        if (!url.contains("&device_type=")) {
            url += "&device_type=" + GlobalConfiguration.manufacturer;
        }
        if (!url.contains("&mac_address=")) {
            url += "&mac_address=" + GlobalConfiguration.macAddress;
        }
        // The sign is added last, and it is computed after applyQueryParams, so it reflects the tp
        // and ID just parsed.
        url += ("&sign=" + getSign());
        return url;
    }

    /**
     * 构建传递参数
     *
     * @return params Map
     */
    public static Map<String, String> getParamMap() {
        // TreeMap iterates keys in sorted order, whatever the insertion order. Here the SIM
        // operator goes under "mobileCountryCode", not "sim" as in buildUrl.
        Map<String, String> paramsMap = new TreeMap<>();
        // The lock is the interned literal "appsvc", so it also excludes any other block that
        // synchronizes on that same literal.
        synchronized ("appsvc") {
            paramsMap.put("tp", GlobalConfiguration.requestPath);
            paramsMap.put("op", GlobalConfiguration.requestOp);
            paramsMap.put("ID", GlobalConfiguration.entityId);
            paramsMap.put("pt", GlobalConfiguration.platformType);
            paramsMap.put("uid", GlobalConfiguration.userId);
            paramsMap.put("lad", GlobalConfiguration.rootFlag);
            paramsMap.put("ver", GlobalConfiguration.appVersion);
            paramsMap.put("net", GlobalConfiguration.networkType);
            paramsMap.put("imei", GlobalConfiguration.imei);
            paramsMap.put("appid", GlobalConfiguration.appId);
            paramsMap.put("umstat", GlobalConfiguration.channel);
            paramsMap.put("os_version", GlobalConfiguration.osVersion);
            paramsMap.put("device_name", GlobalConfiguration.deviceModel);
            paramsMap.put("device_type", GlobalConfiguration.manufacturer);
            paramsMap.put("mac_address", GlobalConfiguration.macAddress);
            paramsMap.put("mobileCountryCode", GlobalConfiguration.simOperator);
        }
        return paramsMap;
    }

    /**
     * 计算sign
     */
    public static String getSign() {
        // Joins entityId, requestPath, userId, imei, appId, appVersion and platformType with no
        // separators, then the constant suffix. A null field is joined as "null". Changing the
        // order or the set of fields changes every signature.
        return com.jess.arms.utils.ArmsUtils.encodeToMD5(
                GlobalConfiguration.entityId + GlobalConfiguration.requestPath + GlobalConfiguration.userId + GlobalConfiguration.imei +
                        GlobalConfiguration.appId + GlobalConfiguration.appVersion + GlobalConfiguration.platformType + "SIGN_SALT_PLACEHOLDER"
        );
    }

    public static void applyQueryParams(String paramsUrl) {
        // Only tp, op and ID are copied; other keys are ignored. Every piece needs text after an
        // "=", since kv[1] otherwise throws. That includes an empty value such as "op=", because
        // split drops trailing empty strings, and the empty first piece left by a leading "&". A
        // value like "a=b=c" keeps only "b".
        String[] pairs = paramsUrl.split("&");
        boolean isOp = false;
        for (String pair : pairs) {
            String[] kv = pair.split("=");
            String key = kv[0];
            String value = kv[1];
            if (key.equals("tp")) {
                GlobalConfiguration.requestPath = value;
            } else if (key.equals("op")) {
                GlobalConfiguration.requestOp = value;
                isOp = true;
            } else if (key.equals("ID")) {
                GlobalConfiguration.entityId = value;
            }
        }
        // 未带op参数时清空
        if (!isOp) GlobalConfiguration.requestOp = "";
    }

    public static String buildTimestampUrl() {
        long timestamp = System.currentTimeMillis() / 1000;//时间戳 10位数
        String time_stamp = String.valueOf(timestamp);
        // The parameters follow a fixed order. The t timestamp is sent, but it is not part of the
        // sign.
        String urlPara = "tp=" + GlobalConfiguration.requestPath + "&op=" + GlobalConfiguration.requestOp + "&ID=" + GlobalConfiguration.entityId + "&pt="
                + GlobalConfiguration.platformType + "&uid=" + GlobalConfiguration.userId + "&appid=" + GlobalConfiguration.appId + "&imei="
                + GlobalConfiguration.imei + "&ver=" + GlobalConfiguration.appVersion + "&t=" + time_stamp + "&umstat=" + GlobalConfiguration.channel
                + "&device_type=" + GlobalConfiguration.manufacturer + "&sign=" + getSign() + "&device_name=" + GlobalConfiguration.deviceModel + "&mac_address="
                + GlobalConfiguration.macAddress;
        return WEB_URL + "?" + urlPara;
    }

    /**
     * 计算sign
     */
    public static String computeSign(String AChannel) {
        // Uses the same field order as getSign, with AChannel inserted between platformType and
        // the suffix. A null argument is joined as "null".
        return com.jess.arms.utils.ArmsUtils.encodeToMD5(
                GlobalConfiguration.entityId + GlobalConfiguration.requestPath + GlobalConfiguration.userId + GlobalConfiguration.imei +
                        GlobalConfiguration.appId + GlobalConfiguration.appVersion + GlobalConfiguration.platformType + AChannel + "SIGN_SALT_PLACEHOLDER"
        );
    }
}
