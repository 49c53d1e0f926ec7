/* Stand-in for MVPArms (com.jess.arms), not served: ArmsUtils. */
package com.jess.arms.d;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.jess.arms.c.d;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class a_2 {
    private a_2() {
    }

    /** Runs on the main thread: now when called there, else posted to it. */
    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    /** makeText: a short toast. */
    public static void a(Context context, String text) {
        onMainThread(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /** snackbarText: a snackbar on the current activity. */
    public static void a(String message) {
        onMainThread(() -> d.getAppManager().showSnackbar(message));
    }

    /** startActivity */
    public static void a(Intent intent) {
        d.getAppManager().startActivity(intent);
    }

    /** startActivity */
    public static void a(Class<?> activityClass) {
        d appManager = d.getAppManager();
        appManager.startActivity(new Intent(appManager.getContext(), activityClass));
    }

    /** configRecyclerView */
    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** dip2px */
    public static int a(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** obtainAppComponentFromContext */
    public static com.jess.arms.b.a.a_2 b(Context context) {
        return ((com.jess.arms.a.b) context.getApplicationContext()).a();
    }

    /** encodeToMD5: lower-case hex. */
    public static String b(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
