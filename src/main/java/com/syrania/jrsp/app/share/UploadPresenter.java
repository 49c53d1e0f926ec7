/*
 * Queries local videos whose duration lies in a set range, newest first, on a new background
 * thread, and turns each row into a MediaInfo. Rows are gathered in batches of BATCH and posted to
 * the main thread, where deliver appends them to mediaList and hands them to the callback. The
 * volatile stopped flag, set by stopLoading or release, ends the query loop and makes batches
 * still queued on the main thread be dropped. The duration range is read when the query runs, so
 * it has to be set before loadMedia.
 */
package com.syrania.jrsp.app.share;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.aliyun.jasonparse.JSONSupportImpl;
import com.syrania.jrsp.upload.media.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's local videos from the media store on a worker thread, in batches. Each batch is
 * appended to the shared media list before the callback hears of it. MediaInfo is filled the way
 * MediaGalleryAdapter reads it: title holds the thumbnail file, height the media type (0, a video)
 * and width the duration in ms.
 */
public class UploadPresenter {

    public interface UploadListener {
        void onMediaLoaded(List<MediaInfo> mediaList);
    }

    private static final int BATCH = 20;
    private final ContentResolver contentResolver;
    private final JSONSupportImpl jsonSupport;
    /**
     * Grows across every loadMedia call and is changed only on the main thread, by deliver;
     * nothing here clears it.
     */
    private final List<MediaInfo> mediaList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxSelectCount;
    private long minDurationMs;
    /**
     * Long.MAX_VALUE leaves the upper bound open until setDurationRange is called.
     */
    private long maxDurationMs = Long.MAX_VALUE;
    private UploadListener callback;
    /**
     * It is volatile because the worker thread reads it in its loop while the main thread writes
     * it.
     */
    private volatile boolean stopped;

    public UploadPresenter(Context context, JSONSupportImpl jsonSupport) {
        this.contentResolver = context.getContentResolver();
        this.jsonSupport = jsonSupport;
    }

    public List<MediaInfo> getMediaList() {
        return mediaList;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /**
     * Both bounds are inclusive because the query uses BETWEEN. For example, 3000 and 60000 keep
     * videos of 3 to 60 seconds.
     */
    public void setDurationRange(int minMs, int maxMs) {
        minDurationMs = minMs;
        maxDurationMs = maxMs;
    }

    public void setCallback(UploadListener callback) {
        this.callback = callback;
    }

    public void loadMedia() {
        // Resetting the flag first lets a stopped loader run again, and each call starts its own
        // thread and query.
        stopped = false;
        new Thread(() -> {
            String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
            // The two placeholders are filled in order: the first gets minDurationMs and the
            // second gets maxDurationMs, both as strings.
            try (Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Video.Media.DURATION + " BETWEEN ? AND ?",
                    new String[]{String.valueOf(minDurationMs), String.valueOf(maxDurationMs)},
                    MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                List<MediaInfo> batch = new ArrayList<>();
                // Checking stopped on each row ends the scan early, and a partial batch gathered
                // by then is never delivered.
                while (cursor != null && !stopped && cursor.moveToNext()) {
                    MediaInfo info = new MediaInfo();
                    info.id = cursor.getInt(0);
                    info.path = cursor.getString(1);
                    info.durationMs = cursor.getLong(2);
                    info.sizeBytes = cursor.getLong(3);
                    info.mimeType = cursor.getString(4);
                    info.albumName = cursor.getString(5);
                    // One extra query per row fetches the thumbnail path, which is null when the
                    // store has none for this id.
                    info.title = thumbnailOf(info.id);
                    info.height = 0;
                    info.width = (int) info.durationMs;
                    batch.add(info);
                    // isLast flushes the final short batch. For example, 45 rows give batches of
                    // 20, 20 and 5.
                    if (batch.size() == BATCH || cursor.isLast()) {
                        deliver(batch);
                        // A new list is needed because the posted list is still read later on the
                        // main thread.
                        batch = new ArrayList<>();
                    }
                }
            }
        }).start();
    }

    private String thumbnailOf(int videoId) {
        try (Cursor cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                new String[]{String.valueOf(videoId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void deliver(List<MediaInfo> batch) {
        // Posting moves the append and the callback onto the main thread. stopped is checked there
        // again, so a stop that came while the batch waited drops the batch.
        handler.post(() -> {
            if (stopped) {
                return;
            }
            mediaList.addAll(batch);
            if (callback != null) {
                callback.onMediaLoaded(batch);
            }
        });
    }

    public void stopLoading() {
        stopped = true;
    }

    /**
     * Clearing the callback keeps later batches from reaching a listener that is gone, while
     * mediaList keeps what it already holds.
     */
    public void release() {
        stopped = true;
        callback = null;
    }
}
