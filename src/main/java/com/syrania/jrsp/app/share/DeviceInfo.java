/*
 * Gathers device facts as plain strings: model, manufacturer, OS release, app version, IMEI, SIM
 * operator, Wi-Fi MAC address and a root check. Several getters turn a null or unavailable value
 * into "" instead of returning null. The MAC lookup is the one multi-step path. getWifiMacAddress
 * falls back first to getWlanMacFromInterfaces and then to readWifiMacFile, which reads through
 * readStream. The class has no fields, so calls share no state and need no order.
 */
package com.syrania.jrsp.app.share;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfo {
    /**
     * @return android设备的型号
     */
    public static String getModel() {
        String model = android.os.Build.MODEL;
        // Callers get "" rather than null when the build reports no model.
        if (model == null) model = "";
        return model;
    }

    /**
     * @return imei号
     */
    public static String getImei(Application application) {
        TelephonyManager telephonyManager = (TelephonyManager) application.
                getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        // The check short-circuits, so a missing telephony service or a READ_PHONE_STATE
        // permission not granted at runtime returns "" before getDeviceId is ever reached.
        if (telephonyManager == null ||
                ActivityCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return imei;
        }
        // A null device id gives "" as well.
        String deviceId = telephonyManager.getDeviceId();
        return deviceId == null ? imei : deviceId;
    }

    /**
     * Resolves the Wi-Fi MAC in stages. If WifiInfo reports the fixed address 02:00:00:00:00:00,
     * it asks the wlan0 interface, and if that gives null or the same fixed address, it reads
     * sysfs. Otherwise WifiInfo's own address is used. A missing WifiInfo or address gives "".
     */
    public static String getWifiMacAddress(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wifi.getConnectionInfo();
        String macAddress = "";
        if (wi != null && "02:00:00:00:00:00".equals(wi.getMacAddress())) {
            try {
                macAddress = getWlanMacFromInterfaces();
                // An empty string from the interface lookup (wlan0 with no hardware address) is
                // neither null nor the fixed address. It is returned as is, and the file is not
                // read.
                if (macAddress == null || "02:00:00:00:00:00".equals(macAddress)) {
                    macAddress = readWifiMacFile(wifi);
                }
            } catch (IOException e) {
                // A failure in either fallback returns the fixed address, not "".
                macAddress = "02:00:00:00:00:00";
                Log.e("MobileAccess",
                        "Erreur lecture propriete Adresse MAC");
            } catch (Exception e) {
                macAddress = "02:00:00:00:00:00";
                Log.e("MobileAcces",
                        "Erreur lecture propriete Adresse MAC ");
            }
            return macAddress;
        }
        if (wi != null) {
            if (wi.getMacAddress() != null) {
                macAddress = wi.getMacAddress();
            } else {
                macAddress = "";
            }
        }
        return macAddress;
    }

    /**
     * Turns Wi-Fi on, then returns the text of /sys/class/net/wlan0/address unchanged, with no
     * trimming of line endings; read errors propagate to the caller. The finally block passes true
     * only when the saved state was exactly WIFI_STATE_ENABLED. Any other saved state, including
     * enabling, asks for Wi-Fi to be turned off.
     */
    public static String readWifiMacFile(WifiManager wifi) throws Exception {
        int old_state = wifi.getWifiState();
        wifi.setWifiEnabled(true);
        try {
            File fl = new File("/sys/class/net/wlan0/address");
            FileInputStream fin = new FileInputStream(fl);
            String rep = readStream(fin);
            fin.close();
            return rep;
        } finally {
            // Put back whether or not the file could be read.
            wifi.setWifiEnabled(WifiManager.WIFI_STATE_ENABLED == old_state);
        }
    }

    /**
     * Copies the whole stream into a String, decoding UTF-8 in chunks of 2048 chars until read
     * returns -1. The stream is closed in finally even if decoding fails. A null stream returns
     * the literal "No Contents" instead of throwing.
     */
    private static String readStream(InputStream is) throws IOException {
        if (is != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[2048];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            return writer.toString();
        } else {
            return "No Contents";
        }
    }

    /**
     * @return android固件版本
     */
    public static String getOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        return osVersion == null ? "" : osVersion;
    }

    /**
     * @return 客户端版本
     */
    public static String getAppVersionName(Application application) {
        String versionName = "";
        try {
            PackageInfo packageInfo = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0);
            // Returns "" only when the package manager cannot find this app's own package.
            // Otherwise the manifest versionName is returned as is, and that can be null when none
            // is declared.
            versionName = packageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * @return 运营商
     */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY returns the operator code. Every other state, including ones not
        // listed, shows the prompt as a toast and returns "".
        switch (tm.getSimState()) {
            case TelephonyManager.SIM_STATE_READY:
                // Gives the numeric operator code of the network the device is registered on.
                return tm.getNetworkOperator();
            case TelephonyManager.SIM_STATE_UNKNOWN:
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            default:
                com.jess.arms.utils.ArmsUtils.makeText(context,"亲,SIM无效,请插入有效SIM卡后重试哟!");
                return "";
        }
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;//设备厂商
        if (manufacturer == null) manufacturer = "";
        return manufacturer;
    }

    public static boolean isRooted() {
        try {
            // Reports root when an su binary exists at either of two fixed system paths. An
            // exception while checking, such as a SecurityException, counts as not rooted.
            return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Finds the interface named wlan0, in any letter case, and writes its hardware address as
     * upper-case hex pairs joined by colons. Returns "" when wlan0 has no hardware address.
     * Returns null when there is no wlan0 or when enumeration throws, which lets getWifiMacAddress
     * tell the two cases apart.
     */
    private static String getWlanMacFromInterfaces() {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws, and the catch below
            // turns that into null.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X prints a byte's unsigned value. Bytes 0x0A and -1 become "0A:FF:",
                        // and the trailing colon is then removed to give "0A:FF".
                        mac.append(String.format("%02X:", b));
                    }
                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                }
            }
        } catch (Exception e) {
            Log.e("MobileAcces",
                    "Erreur lecture propriete Adresse MAC ");
        }
        return null;
    }

}
