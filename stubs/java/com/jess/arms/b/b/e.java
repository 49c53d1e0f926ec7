/* Stand-in for MVPArms (com.jess.arms), not served: ClientModule's Retrofit, OkHttp and RxCache hooks. */
package com.jess.arms.b.b;

import android.content.Context;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class e {
    private e() {
    }

    /** RetrofitConfiguration. */
    public interface b {
        void a(Context context, Retrofit.Builder builder);
    }

    /** OkhttpConfiguration. */
    public interface a_2 {
        void a(Context context, OkHttpClient.Builder builder);
    }

    /** RxCacheConfiguration: may return the RxCache to use, or null to build it from the builder. */
    public interface c {
        RxCache a(Context context, RxCache.Builder builder);
    }
}
