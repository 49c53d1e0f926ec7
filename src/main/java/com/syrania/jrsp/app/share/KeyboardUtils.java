/*
 * Static helpers around InputMethodManager. hideKeyboard acts only when the window token is
 * non-null and isKeyboardActive reports the input method as active.
 */
package com.syrania.jrsp.app.share;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (windowToken != null && isKeyboardActive(context)) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves in place a keyboard that was shown with SHOW_FORCED.
            manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断键盘是否弹出
     */
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager.isActive();
    }
}
