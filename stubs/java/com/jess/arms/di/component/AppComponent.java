/* Stand-in for MVPArms (com.jess.arms), not served: AppComponent. Built once by the AppDelegate from the
 * GlobalConfigModule: Gson, OkHttp (with the request interceptor and the global HTTP handler), Retrofit on
 * the base URL, the repository manager, the RxErrorHandler, the AppManager, the image loader and the
 * extras cache. */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.cache.Cache;

import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * In this stub, AppComponent is a plain class that builds all its objects in its own constructor.
 * In MVPArms, AppComponent is a Dagger component interface, and Dagger generates the
 * implementation and builds it through a builder.
 */
public class AppComponent {
    private final Application mApplication;
    private final AppManager mAppManager;
    private final RepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;
    private final Gson mGson;
    private final Cache mExtras = new Cache();

    public AppComponent(Application application, GlobalConfigModule config) {
        mApplication = application;
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.gsonConfiguration != null) {
            config.gsonConfiguration.configGson(application, gsonBuilder);
        }
        mGson = gsonBuilder.create();

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(config.handler, config.printer, config.level));
        if (config.okhttpConfiguration != null) {
            config.okhttpConfiguration.configOkhttp(application, okBuilder);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(okBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson));
        if (config.retrofitConfiguration != null) {
            config.retrofitConfiguration.configRetrofit(application, retrofitBuilder);
        }
        RxCache.Builder cacheBuilder = new RxCache.Builder();
        RxCache rxCache = config.rxCacheConfiguration == null ? null
                : config.rxCacheConfiguration.configRxCache(application, cacheBuilder);
        mRepositoryManager = new RepositoryManager(retrofitBuilder.build(), rxCache != null ? rxCache : cacheBuilder.build());
        mRxErrorHandler = new RxErrorHandler(application, config.errorListener);
        mAppManager = new AppManager(application);
        mImageLoader = new ImageLoader();
    }

    /** The Application. */
    public Application application() {
        return mApplication;
    }

    /** The AppManager. */
    public AppManager appManager() {
        return mAppManager;
    }

    /** The repository manager. */
    public RepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    /** The image loader. */
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    public Gson gson() {
        return mGson;
    }

    /** The extras cache. */
    public Cache extras() {
        return mExtras;
    }
}
