package com.syrania.jrsp.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.jess.arms.a.b;
import com.jess.arms.d.h;

public class MyApplication extends MultiDexApplication implements b {
    private com.jess.arms.a.a.e appLifecycle;

    /**
     * 这里会在 {@link MyApplication#onCreate} 之前被调用,可以做一些较早的初始化
     * 常用于 MultiDex 以及插件化框架的初始化
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the delegate exists before any later
        // callback. The null checks below cover the case where it does not.
        if (appLifecycle == null) {
            appLifecycle = new com.jess.arms.a.a.c(base);
        }
        appLifecycle.a(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appLifecycle != null) {
            appLifecycle.a(this);
        }
    }

    @Override
    public void onTerminate() {
        // Android never calls onTerminate on production devices, so nothing may depend on this
        // cleanup.
        super.onTerminate();
        if (appLifecycle != null) {
            appLifecycle.b(this);
        }

    }

    @NonNull
    @Override
    public com.jess.arms.b.a.a_2 a() {
        h.a(appLifecycle, "%s cannot be null", new Object[]{com.jess.arms.a.a.c.class.getName()});
        h.a(appLifecycle instanceof b, "%s must be implements %s",
                new Object[]{com.jess.arms.a.a.c.class.getName(), b.class.getName()});
        return ((b) appLifecycle).a();
    }
}
