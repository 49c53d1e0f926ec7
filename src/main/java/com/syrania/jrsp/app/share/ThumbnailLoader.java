/*
 * Loads MediaStore micro thumbnails on a fixed pool of three threads and delivers each bitmap on
 * the Handler's thread. loadThumbnail stores the callback under a key packed from media type and
 * id, then queues a ThumbnailTask. The task fetches the bitmap. On success it posts a runnable
 * that removes the callback and calls it; on failure it only removes the callback. The map keeps
 * one callback per key, so a repeated request for the same pair replaces the earlier callback, and
 * that newest callback is called at most once.
 */
package com.syrania.jrsp.app.share;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThumbnailLoader {

    private ContentResolver contentResolver;
    /**
     * Shared by the pool threads and the handler's thread, hence synchronized.
     */
    private Map<Long, ThumbnailCallback> callbacks = Collections.synchronizedMap(new HashMap<>());
    /**
     * The no-argument Handler binds to the looper of the thread that builds the loader, so that
     * thread needs a looper, and callbacks run on it.
     */
    private Handler handler = new Handler();
    private Executor executor = Executors.newFixedThreadPool(3);

    public ThumbnailLoader(Context ctx) {
        this.contentResolver = ctx.getContentResolver();
    }

    public interface ThumbnailCallback {
        void onLoaded(long message, Bitmap bitmap);
    }

    private class ThumbnailTask implements Runnable {

        private int mediaType;  // 媒体类型 1图片 其他为视频
        private int id; // 数据库ID
        /**
         * Used in place of id when id is -1; the map key still uses id.
         */
        private int fallbackId; // 备用id,用于id为-1时的媒体获取

        public ThumbnailTask(int mediaType, int id, int fallbackId) {
            this.mediaType = mediaType;
            this.id = id;
            this.fallbackId = fallbackId;
        }

        @Override
        public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = null;
            try {
                if (this.mediaType == 1) {// id为-1时由fallbackId代替
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, this.id == -1 ? this.fallbackId : this.id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
                } else {
                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, this.id == -1 ? this.fallbackId : this.id, MediaStore.Video.Thumbnails.MICRO_KIND, options);
                }
            } catch (Exception e) {
            }
            // Built from the original id rather than the fallback, so it matches the key
            // loadThumbnail stored.
            final long key = packKey(this.mediaType, this.id);
            // With no bitmap, including when the lookup threw, the callback is removed and never
            // called.
            if (bitmap == null) {
                if (ThumbnailLoader.this.callbacks.containsKey(key))
                    ThumbnailLoader.this.callbacks.remove(key);
                return;
            }
            final Bitmap finalBitmap = bitmap;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // remove returns null if the entry was already taken, for example by an
                    // earlier task for the same key, so the null check prevents a second call.
                    if (callbacks.containsKey(key)) {
                        ThumbnailCallback callback = callbacks.remove(key);
                        if (callback != null)
                            callback.onLoaded(key, finalBitmap);
                    }
                }
            });
        }
    }

    /**
     * mediaType fills the high 32 bits and id the low 32 bits, so every pair has its own key. For
     * example, packKey(1, 5) = 4294967301.
     */
    public static long packKey(int mediaType, int id) {
        return ((long) mediaType << 32) | (id & 0xFFFFFFFFL);
    }

    /**
     * 获取缩略图的方法
     */
    public void loadThumbnail(int mediaType, int id, int fallbackId, ThumbnailCallback callback) {
        long key = packKey(mediaType, id);
        ThumbnailTask task = new ThumbnailTask(mediaType, id, fallbackId);
        // The callback is stored before the task is queued, so a task that finishes at once still
        // finds it.
        callbacks.put(key, callback);
        executor.execute(task);
    }
}
