/* Stand-in for MVPArms (com.jess.arms), not served: AppLifecycles, the Application's life cycle hooks. */
package com.jess.arms.a.a;

import android.app.Application;
import android.content.Context;

public interface e {
    void a(Context base);

    void a(Application application);

    void b(Application application);
}
