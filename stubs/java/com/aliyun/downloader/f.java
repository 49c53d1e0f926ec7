/* Stand-in for Aliyun's download manager (com.aliyun.downloader), not served: a download's callback, each
 * method empty until overridden. */
package com.aliyun.downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class f {
    /** started */
    public void a(int taskId, long soFarBytes, long totalBytes, int progress) {
    }

    /** progress */
    public void a(int taskId, long soFarBytes, long totalBytes, long speed, int progress) {
    }

    /** completed */
    public void a(int taskId, String filePath) {
    }

    /** failed */
    public void a(BaseDownloadTask task, Throwable throwable) {
    }
}
