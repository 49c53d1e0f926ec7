/* Stand-in for Aliyun's download manager (com.aliyun.downloader), not served: it downloads through the
 * real filedownloader. */
package com.aliyun.downloader;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

public final class c {
    private static final c INSTANCE = new c();

    /** getInstance */
    public static c a() {
        return INSTANCE;
    }

    /** init */
    public void a(Application application) {
        FileDownloader.setup(application);
    }
}
