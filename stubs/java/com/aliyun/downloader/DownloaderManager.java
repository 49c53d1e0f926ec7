/* Stand-in for Aliyun's download manager (com.aliyun.downloader), not served. Tasks get their ids and task objects
 * from the real filedownloader; the bytes are fetched with OkHttp, since filedownloader's service does not run
 * under the host. A finished file is recorded in the database. Callbacks come on the main thread. */
package com.aliyun.downloader;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloaderManager {
    private static final DownloaderManager INSTANCE = new DownloaderManager();
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, FileDownloaderModel> tasks = new HashMap<>();
    private final Map<Integer, FileDownloaderCallback> callbacks = new HashMap<>();
    private final Map<Integer, Boolean> running = new HashMap<>();
    private Context context;
    private DbController db;

    public static DownloaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
        FileDownloader.setup(application);
        db = new DbController(application);
    }

    /** The database of downloaded files. */
    public DbController getDbController() {
        return db;
    }

    /** Adds a download task for the model's file, under the key when it has one; the model gets its task id and path. */
    public synchronized FileDownloaderModel addTask(FileDownloaderModel model, String key) {
        String name = model.url.substring(model.url.lastIndexOf('/') + 1);
        File dir = new File(context.getFilesDir(), "aliyun_effects/" + model.id);
        model.path = new File(dir, model.subId + "_" + name).getPath();
        model.key = key;
        model.taskId = FileDownloadUtils.generateId(model.url, model.path);
        tasks.put(model.taskId, model);
        return model;
    }

    /** Starts (or starts again) a task, telling the callback. */
    public synchronized void startTask(int taskId, FileDownloaderCallback callback) {
        callbacks.put(taskId, callback);
        startTask(taskId);
    }

    /** start or resume */
    public synchronized void startTask(int taskId) {
        FileDownloaderModel model = tasks.get(taskId);
        if (model == null || Boolean.TRUE.equals(running.get(taskId))) {
            return;
        }
        running.put(taskId, true);
        // In this stub a restart fetches the file again from its first byte, since download asks
        // for the whole URL and opens a new FileOutputStream over the old file; the manager it
        // imitates hands tasks to filedownloader, which carries on a paused file from where it
        // stopped.
        executor.execute(() -> download(model));
    }

    public synchronized void pauseTask(int taskId) {
        running.put(taskId, false);
    }

    public synchronized void deleteTaskByTaskId(int taskId) {
        pauseTask(taskId);
        tasks.remove(taskId);
        callbacks.remove(taskId);
    }

    /** stop all */
    public synchronized void pauseAllTask() {
        for (Integer taskId : tasks.keySet()) {
            running.put(taskId, false);
        }
    }

    private synchronized boolean isRunning(int taskId) {
        return Boolean.TRUE.equals(running.get(taskId));
    }

    private void download(FileDownloaderModel model) {
        int id = model.taskId;
        FileDownloaderCallback callback = callbacks.containsKey(id) ? callbacks.get(id) : new FileDownloaderCallback();
        try (Response response = client.newCall(new Request.Builder().url(model.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            handler.post(() -> callback.onStart(id, 0, total, 0));
            File file = new File(model.path);
            file.getParentFile().mkdirs();
            long done = 0;
            long start = System.currentTimeMillis();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (!isRunning(id)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long soFar = done;
                    long speed = soFar / Math.max(1, System.currentTimeMillis() - start);
                    int progress = total > 0 ? (int) (soFar * 100 / total) : 0;
                    handler.post(() -> callback.onProgress(id, soFar, total, speed, progress));
                }
            }
            db.save(model);
            synchronized (this) {
                running.put(id, false);
            }
            handler.post(() -> callback.onFinish(id, model.path));
        } catch (Exception e) {
            synchronized (this) {
                running.put(id, false);
            }
            handler.post(() -> callback.onError(FileDownloader.getImpl().create(model.url).setPath(model.path), e));
        }
    }
}
