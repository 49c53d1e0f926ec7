/* Stand-in for MVPArms (com.jess.arms), not served: ConfigModule, named in the manifest's meta-data. */
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.List;

public interface ConfigModule {
    void applyOptions(Context context, com.jess.arms.di.module.GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<com.jess.arms.base.delegate.AppLifecycles> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
