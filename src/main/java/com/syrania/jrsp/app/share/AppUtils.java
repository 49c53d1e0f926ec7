/*
 * Static helpers used across the app: they build color state lists for views, read display
 * metrics, check login state and phone input, and produce an MD5 request signature. buildSignature
 * hands its map to md5Sign, which sorts the parameters by key, joins only their values and
 * hex-encodes the digest. The only state is a few static fields, and hasUserId reads the user id
 * held in GlobalConfiguration.
 */
package com.syrania.jrsp.app.share;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.jess.arms.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class AppUtils {
    private static DisplayMetrics screenMetrics;
    /**
     * Formats a number with no fraction digits, while decimalFormat keeps at most one; both are
     * shared by every caller.
     */
    private static DecimalFormat integerFormat = new DecimalFormat("#0");
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.#");

    public static ColorStateList createColorStateList(@ColorInt int normal, @ColorInt int pressed) {
        // Focused reuses the pressed color and disabled reuses the normal color.
        return createColorStateList(normal, pressed, pressed, normal);
    }

    public static ColorStateList createColorStateList(@ColorInt int normal, @ColorInt int pressed, @ColorInt int focused, @ColorInt int unable) {
        // ColorStateList returns the color of the first state set that matches, and colors[i]
        // pairs with states[i], so the order decides the result. Pressed and enabled gives
        // pressed; enabled and focused gives focused; plain enabled gives normal; a disabled but
        // focused view gives focused; window-focused gives unable; the empty set at the end
        // catches everything else with normal.
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        // Returns screenMetrics when it is already set; otherwise the metrics are read again from
        // the default display.
        if (screenMetrics != null) {
            return screenMetrics;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        LogUtils.debugInfo("screen width=" + dm.widthPixels + "px, screen height=" + dm.heightPixels + "px, densityDpi=" + dm.densityDpi + ", density=" + dm.density);
        return dm;
    }

    /**
     * 生成签名字符串
     *
     * @param params
     *            参与签名的参数
     * @return
     */
    public static String buildSignature(Map params) {
        String sign = md5Sign(params);
        return sign;
    }

    /**
     *
     * @return 是否有用户id
     */
    public static boolean hasUserId() {

        // False for null, empty or the literal "0"; any other string counts as a user id.
        boolean hasId = !TextUtils.isEmpty(GlobalConfiguration.userId) && !GlobalConfiguration.userId.equals("0");
        return hasId;
    }

    public static boolean isValidPhone(String phone) {
        // Matches eleven digits: a leading 1, a second-and-third digit pair from the listed
        // choices, then eight more digits. For example, 13812345678 matches through 1, then 3 from
        // [358], then 8 from [0-9], then 12345678. 12812345678 fails because no choice begins with
        // 2.
        String regExp = "^1([358][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$";
        Pattern pattern = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
        // A null phone throws NullPointerException here.
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * md5 签名，按键排序后拼接参数值
     *
     * @param map
     * @return
     */
    public static String md5Sign(Map map) {
        // The TreeMap orders entries by the keys' natural order, so keys must be non-null and
        // comparable with each other; the caller's map is not changed.
        TreeMap<String, String> params = new TreeMap<>(map);
        // 取参数拼接字符串
        StringBuilder sb = new StringBuilder();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            // Only the values are joined, with no keys or separators, and a null value adds the
            // text null; for {b=2, a=1} the string digested is "12".
            sb.append(value);
        }
        byte[] arrayOfByte = null;
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            // The joined string is encoded as UTF-8 before hashing, which gives a 16-byte digest.
            arrayOfByte = localMessageDigest.digest(sb.toString().getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder localStringBuilder = new StringBuilder();
        for (int i = 0; ; i++) {
            if (i >= arrayOfByte.length)
                break;
            // Masking with 0xFF reads the byte as unsigned, so -1 becomes ff rather than ffffffff.
            // A one-character result, such as a for 0x0A, is padded to 0a, which gives 32
            // lowercase hex characters.
            String str = Integer.toHexString(0xFF & arrayOfByte[i]);
            if (str.length() == 1)
                localStringBuilder.append("0");
            localStringBuilder.append(str);
        }
        Timber.d("加密后签名为:" + localStringBuilder.toString());
        return localStringBuilder.toString();
    }
}
