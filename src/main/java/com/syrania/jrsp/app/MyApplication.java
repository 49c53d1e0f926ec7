/*
 * An Application class that hands its lifecycle work to an MVPArms AppDelegate. attachBaseContext
 * creates the delegate on its first call and forwards to it. onCreate and onTerminate forward only
 * when the delegate exists. getAppComponent returns the delegate's component after checking that
 * the delegate is present and implements App.
 */
package com.syrania.jrsp.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.jess.arms.base.App;
import com.jess.arms.utils.Preconditions;

public class MyApplication extends MultiDexApplication implements App {
    private com.jess.arms.base.delegate.AppLifecycles appLifecycle;

    /**
     * 这里会在 {@link MyApplication#onCreate} 之前被调用,可以做一些较早的初始化
     * 常用于 MultiDex 以及插件化框架的初始化
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The null guard ensures the delegate is created once, even if attachBaseContext is called
        // again.
        if (appLifecycle == null) {
            appLifecycle = new com.jess.arms.base.delegate.AppDelegate(base);
        }
        appLifecycle.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appLifecycle != null) {
            appLifecycle.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (appLifecycle != null) {
            appLifecycle.onTerminate(this);
        }

    }

    @NonNull
    @Override
    public com.jess.arms.di.component.AppComponent getAppComponent() {
        // Throws if this is called before attachBaseContext has created the delegate. The second
        // check guards the cast to App on the return line.
        Preconditions.checkNotNull(appLifecycle, "%s cannot be null", com.jess.arms.base.delegate.AppDelegate.class.getName());
        Preconditions.checkState(appLifecycle instanceof App, "%s must be implements %s",
                com.jess.arms.base.delegate.AppDelegate.class.getName(), App.class.getName());
        return ((App) appLifecycle).getAppComponent();
    }
}
