/*
 * Reads and writes values in the private shared-preferences file "TTJZ_SP". The primitive getters
 * and putValue fetch the file through getPreferences on every call. getObject and putObject reuse
 * the static sharedPrefs handle and store objects as Base64 text of their Java serialization.
 * putValue commits synchronously, while putObject uses apply, so that write reaches disk later.
 */
package com.syrania.jrsp.app.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PrefsHelper {
    /**
     * Cached handle. getPreferences overwrites it on every call; the object methods fill it only
     * while it is still null.
     */
    private static SharedPreferences sharedPrefs;
    private static String prefsName = "TTJZ_SP";

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharedPrefs;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Only String, Integer and Boolean values are stored. Any other type, or null, is skipped,
        // but commit still runs on the empty edit.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never stored reads as true, not false.
        return getPreferences(context).getBoolean(key, true);
    }

    public static <T> T getObject(Context context, String key) {
        // Objects live in the same file as the other values, whichever call comes first.
        if (sharedPrefs == null) {
            sharedPrefs = getPreferences(context);
        }
        String wordBase64 = sharedPrefs.getString(key, null);
        if (wordBase64 == null) {
            //说明本地没有保存这个对象
            return null;
        }
        // 将base64格式字符串还原成byte数组
        byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 将byte数组转换成对象
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // 所有异常返回null
            return null;
        }
    }

    /**
     * 存储对象
     *
     * @param key     对象名
     * @return 是否成功
     */
    public static <T> boolean putObject(Context context, String key, T object) {
        if (sharedPrefs == null) {
            sharedPrefs = getPreferences(context);
        }
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(object);
            // 将字节流编码成base64的字符窜
            String objBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            sharedPrefs.edit().putString(key, objBase64).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
