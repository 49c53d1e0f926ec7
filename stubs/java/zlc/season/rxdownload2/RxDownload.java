/* Stand-in for RxDownload2 (zlc.season.rxdownload2), not served: downloads files with OkHttp. */
package zlc.season.rxdownload2;

import android.content.Context;

public final class RxDownload {
    private static RxDownload sInstance;
    private final Context mContext;
    private String mDefaultSavePath;
    private int mMaxThread = 3;
    private int mMaxRetryCount = 3;
    private int mMaxDownloadNumber = 5;

    private RxDownload(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxDownload(context);
        }
        return sInstance;
    }

    /** defaultSavePath */
    public RxDownload a(String savePath) {
        mDefaultSavePath = savePath;
        return this;
    }

    /** maxThread */
    public RxDownload a(int maxThread) {
        mMaxThread = maxThread;
        return this;
    }

    /** maxRetryCount */
    public RxDownload b(int maxRetryCount) {
        mMaxRetryCount = maxRetryCount;
        return this;
    }

    /** maxDownloadNumber */
    public RxDownload c(int maxDownloadNumber) {
        mMaxDownloadNumber = maxDownloadNumber;
        return this;
    }
}
