/* Stand-in for MVPArms (com.jess.arms), not served: AppDelegate. It reads every ConfigModule that the
 * manifest names, builds the global configuration and the AppComponent, runs the AppLifecycles and
 * registers the activity and fragment callbacks. */
package com.jess.arms.a.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.b.b.m;
import com.jess.arms.c.g;

import java.util.ArrayList;
import java.util.List;

public class c implements e, com.jess.arms.a.b {
    private final List<g> mModules = new ArrayList<>();
    private final List<e> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private com.jess.arms.b.a.a_2 mAppComponent;
    private Application.ActivityLifecycleCallbacks mActivityLifecycle;

    public c(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if ("ConfigModule".equals(info.metaData.get(key))) {
                        mModules.add((g) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to parse the ConfigModules of the manifest", e);
        }
        for (g module : mModules) {
            module.a(context, mAppLifecycles);
            module.b(context, mActivityLifecycles);
        }
    }

    @Override
    public void a(Context base) {
        for (e lifecycle : mAppLifecycles) {
            lifecycle.a(base);
        }
    }

    @Override
    public void a(Application application) {
        m.a_2 builder = new m.a_2();
        for (g module : mModules) {
            module.a(application, builder);
            module.c(application, mFragmentLifecycles);
        }
        mAppComponent = new com.jess.arms.b.a.a_2(application, builder.a());
        mActivityLifecycle = new ActivityLifecycle();
        application.registerActivityLifecycleCallbacks(mActivityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (e lifecycle : mAppLifecycles) {
            lifecycle.a(application);
        }
    }

    @Override
    public void b(Application application) {
        application.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (e lifecycle : mAppLifecycles) {
            lifecycle.b(application);
        }
    }

    @Override
    public com.jess.arms.b.a.a_2 a() {
        return mAppComponent;
    }

    /** Keeps the AppManager's current activity and hands the fragment callbacks to each FragmentActivity. */
    private class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mAppComponent.b().addActivity(activity);
            if (activity instanceof FragmentActivity) {
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(callbacks, false);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mAppComponent.b().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mAppComponent.b().onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mAppComponent.b().removeActivity(activity);
        }
    }
}
