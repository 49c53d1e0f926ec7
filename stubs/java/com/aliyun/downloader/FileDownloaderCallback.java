/* Stand-in for Aliyun's download manager (com.aliyun.downloader), not served: a download's callback, each
 * method empty until overridden. */
package com.aliyun.downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class FileDownloaderCallback {
    public void onStart(int taskId, long soFarBytes, long totalBytes, int progress) {
    }

    public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int progress) {
    }

    public void onFinish(int taskId, String filePath) {
    }

    public void onError(BaseDownloadTask task, Throwable throwable) {
    }
}
