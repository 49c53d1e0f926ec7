/* Stand-in for MVPArms (com.jess.arms), not served: AppComponent. Built once by the AppDelegate from the
 * GlobalConfigModule: Gson, OkHttp (with the request interceptor and the global HTTP handler), Retrofit on
 * the base URL, the repository manager, the RxErrorHandler, the AppManager, the image loader and the
 * extras cache. */
package com.jess.arms.b.a;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.b.b.m;
import com.jess.arms.c.d;
import com.jess.arms.c.j;
import com.jess.arms.http.imageloader.c;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.cache.Cache;

import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class a_2 {
    private final Application mApplication;
    private final d mAppManager;
    private final j mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final c mImageLoader;
    private final Gson mGson;
    private final Cache mExtras = new Cache();

    public a_2(Application application, m config) {
        mApplication = application;
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.gsonConfiguration != null) {
            config.gsonConfiguration.a(application, gsonBuilder);
        }
        mGson = gsonBuilder.create();

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(config.handler, config.printer, config.level));
        if (config.okhttpConfiguration != null) {
            config.okhttpConfiguration.a(application, okBuilder);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(okBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson));
        if (config.retrofitConfiguration != null) {
            config.retrofitConfiguration.a(application, retrofitBuilder);
        }
        RxCache.Builder cacheBuilder = new RxCache.Builder();
        RxCache rxCache = config.rxCacheConfiguration == null ? null
                : config.rxCacheConfiguration.a(application, cacheBuilder);
        mRepositoryManager = new j(retrofitBuilder.build(), rxCache != null ? rxCache : cacheBuilder.build());
        mRxErrorHandler = new RxErrorHandler(application, config.errorListener);
        mAppManager = new d(application);
        mImageLoader = new c();
    }

    /** The Application. */
    public Application a() {
        return mApplication;
    }

    /** The AppManager. */
    public d b() {
        return mAppManager;
    }

    /** The repository manager. */
    public j c() {
        return mRepositoryManager;
    }

    public RxErrorHandler d() {
        return mRxErrorHandler;
    }

    /** The image loader. */
    public c e() {
        return mImageLoader;
    }

    public Gson g() {
        return mGson;
    }

    /** The extras cache. */
    public Cache i() {
        return mExtras;
    }
}
