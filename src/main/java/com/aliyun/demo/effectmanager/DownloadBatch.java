package com.aliyun.demo.effectmanager;

import com.aliyun.downloader.f;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The downloads of one resource's pasters, started together. Starts and progress are passed on as they
 * come; the resource counts as downloaded, and its callback hears of completion, once every file is in.
 */
public class DownloadBatch {
    private final Map<Integer, f> tasks = new LinkedHashMap<>();
    private int remaining;

    public void addTask(int taskId, f callback) {
        tasks.put(taskId, callback);
    }

    public void startAll() {
        remaining = tasks.size();
        for (Map.Entry<Integer, f> task : tasks.entrySet()) {
            f callback = task.getValue();
            com.aliyun.downloader.c.a().a(task.getKey(), new f() {
                @Override
                public void a(int taskId, long soFarBytes, long totalBytes, int progress) {
                    callback.a(taskId, soFarBytes, totalBytes, progress);
                }

                @Override
                public void a(int taskId, long soFarBytes, long totalBytes, long speed, int progress) {
                    callback.a(taskId, soFarBytes, totalBytes, speed, progress);
                }

                @Override
                public void a(int taskId, String filePath) {
                    if (--remaining == 0) {
                        callback.a(taskId, filePath);
                    }
                }

                @Override
                public void a(BaseDownloadTask downloadTask, Throwable throwable) {
                    callback.a(downloadTask, throwable);
                }
            });
        }
    }
}
