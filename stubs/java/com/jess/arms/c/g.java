/* Stand-in for MVPArms (com.jess.arms), not served: ConfigModule, named in the manifest's meta-data. */
package com.jess.arms.c;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import java.util.List;

public interface g {
    void a(Context context, com.jess.arms.b.b.m.a_2 builder);

    void a(Context context, List<com.jess.arms.a.a.e> lifecycles);

    void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
