/*
 * Groups several downloader tasks so one resource's files behave as a unit. addTask records each
 * task id with its own callback. startAll then starts them all through the shared
 * DownloaderManager, wrapping each callback so starts, progress and errors pass straight through
 * while finishes are counted down.
 */
package com.aliyun.demo.effectmanager;

import com.aliyun.downloader.FileDownloaderCallback;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The downloads of one resource's pasters, started together. Starts and progress are passed on as they
 * come; the resource counts as downloaded, and its callback hears of completion, once every file is in.
 */
public class DownloadBatch {
    /**
     * Insertion order is kept, so tasks start in the order they were added; a repeated id replaces
     * the earlier callback.
     */
    private final Map<Integer, FileDownloaderCallback> tasks = new LinkedHashMap<>();
    private int remaining;

    public void addTask(int taskId, FileDownloaderCallback callback) {
        tasks.put(taskId, callback);
    }

    public void startAll() {
        // All tasks are counted before any starts, so an early finish cannot reach zero too soon.
        // An empty batch starts nothing and reports nothing.
        remaining = tasks.size();
        for (Map.Entry<Integer, FileDownloaderCallback> task : tasks.entrySet()) {
            FileDownloaderCallback callback = task.getValue();
            com.aliyun.downloader.DownloaderManager.getInstance().startTask(task.getKey(), new FileDownloaderCallback() {
                @Override
                public void onStart(int taskId, long soFarBytes, long totalBytes, int progress) {
                    callback.onStart(taskId, soFarBytes, totalBytes, progress);
                }

                @Override
                public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int progress) {
                    callback.onProgress(taskId, soFarBytes, totalBytes, speed, progress);
                }

                @Override
                public void onFinish(int taskId, String filePath) {
                    // Only the last finish is passed on, through the callback of whichever task
                    // ended last, with its id and path. With three tasks the count goes 2, 1, 0.
                    if (--remaining == 0) {
                        callback.onFinish(taskId, filePath);
                    }
                }

                @Override
                public void onError(BaseDownloadTask downloadTask, Throwable throwable) {
                    callback.onError(downloadTask, throwable);
                }
            });
        }
    }
}
