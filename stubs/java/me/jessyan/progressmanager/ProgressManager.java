/* Stand-in for ProgressManager (me.jessyan.progressmanager), not served. The app registers no progress
 * listener, so with() has nothing to hook and hands the builder back as it is. */
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
