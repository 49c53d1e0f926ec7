/* Stand-in for MVPArms (com.jess.arms), not served: AppManager. It keeps the live activities and the
 * current one, and shows snackbars and starts activities from places that hold no activity. */
package com.jess.arms.integration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    /** HandleListener: receives the messages that the AppManager does not handle itself. */
    public interface HandleListener {
        void handleMessage(AppManager appManager, Message message);
    }

    private final Context mContext;
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;
    private HandleListener mHandleListener;
    private static AppManager sAppManager;

    public AppManager(Context context) {
        mContext = context;
        sAppManager = this;
    }

    public Context getContext() {
        return mContext;
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    /** Sets the HandleListener. */
    public void setHandleListener(HandleListener handleListener) {
        mHandleListener = handleListener;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        onActivityStopped(activity);
    }

    /** The current activity, else the newest live one, else null. */
    public Activity getCurrentActivity() {
        if (mCurrentActivity != null) {
            return mCurrentActivity;
        }
        // The fallback to the newest live activity is this stub's: MVPArms' getCurrentActivity
        // returns null when none is current, and getTopActivity gives the newest.
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    public void showSnackbar(String message) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.w("AppManager", "no activity for the snackbar: " + message);
            return;
        }
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    /** Starts an activity from the current one, or from the application as a new task. */
    public void startActivity(Intent intent) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            activity.startActivity(intent);
        }
    }
}
