/* Stand-in for MVPArms (com.jess.arms), not served: AppModule's Gson configuration hook. */
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;

public final class AppModule {
    private AppModule() {
    }

    /** GsonConfiguration. */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
