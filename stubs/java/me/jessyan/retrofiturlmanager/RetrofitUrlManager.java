/* Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served. No service of the app asks
 * for another domain, so with() has nothing to rewrite and hands the builder back as it is. */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
