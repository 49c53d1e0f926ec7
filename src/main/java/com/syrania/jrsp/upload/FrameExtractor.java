package com.syrania.jrsp.upload;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.aliyun.common.buffer.SynchronizedPool;
import com.aliyun.common.logger.Logger;
import com.syrania.jrsp.upload.media.FrameBufferAllocator;
import com.syrania.jrsp.upload.media.SharedFrame;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Produces 128x128 center-cropped thumbnails from one video source. All extraction runs on one
 * background thread, so the shared retriever, canvas and dstRect are only ever used by one task at
 * a time.
 */
public class FrameExtractor{
    /**
     * Callback, which notifies when a frame is extracted.
     */
    public interface FrameCallback {
        /**
         * Called, when a frame is extracted.
         *
         * @param frame the extracted frame. If null, then an error occured while extracting.
         * @param timestamp of the extraced frame.
         */
        public void onFrame(SharedFrame frame, long timestamp);
    }

    private String dataSource;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private final Canvas canvas = new Canvas();
    private final Rect dstRect = new Rect();
    private SparseArray pendingFrames = new SparseArray<>();
    
    /**
     * A single thread keeps retriever and canvas use serialized and runs frame requests in the
     * order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final SynchronizedPool<SharedFrame> bitmapPool = new SynchronizedPool<SharedFrame>(new FrameBufferAllocator(128, 128));

    public FrameExtractor() {
        // The destination covers the whole pooled bitmap. It must match the 128x128 size given to
        // FrameBufferAllocator, or the thumbnail is scaled into only part of it.
        dstRect.set(0, 0, 128, 128);
    }

    public AsyncTask<Void, Void, SharedFrame> extractFrameAsync(FrameCallback callback, long timestamp) {
        return new FrameTask(callback, timestamp).executeOnExecutor(executor);
    }

    public boolean setDataSource(String dataSourcePath) {
        try {
            this.dataSource = dataSourcePath;
            // Only IllegalArgumentException is turned into false; any other exception from the
            // retriever reaches the caller.
            retriever.setDataSource(dataSourcePath);
            return true;
        } catch (IllegalArgumentException e) {
            Logger.getDefaultLogger().e("FrameExtractorfailure " + dataSourcePath + e.getMessage());
            return false;
        }
    }

    /**
     * Frees the retriever and ends the worker thread once the frames already asked for are done;
     * the owning screen calls it when it closes.
     */
    public void release() {
        executor.execute(() -> {
            try {
                retriever.release();
            } catch (IOException e) {
                Logger.getDefaultLogger().e("FrameExtractor release " + e.getMessage());
            }
        });
        executor.shutdown();
    }

    private class FrameTask extends AsyncTask<Void, Void, SharedFrame> {
        private FrameCallback callback;
        private final long timestamp;

        public FrameTask(FrameCallback callback, long timestamp) {
            this.callback = callback;
            this.timestamp = timestamp;
        }

        @Override
        protected SharedFrame doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }

            // Timestamps arrive in nanoseconds, but getFrameAtTime takes microseconds, e.g.
            // 2,000,000,000 ns becomes 2,000,000 us.
            long timeUs = TimeUnit.NANOSECONDS.toMicros(timestamp);
            Bitmap bitmap = retriever.getFrameAtTime(timeUs);
            if (bitmap == null) {
                return null;
            }

            // Checked again after the slow decode, so a cancelled task never takes a frame from
            // the pool.
            if (isCancelled()) {
                return null;
            }

            // do the center crop here (the video frame may not be square, but the thumbnail is)
            SharedFrame frame = bitmapPool.allocate();
            // Draws go into the pooled frame's bitmap, not into a new one.
            canvas.setBitmap(frame.getBitmap());
            Rect srcRect = new Rect(); // define the subrectangle of the video frame to be used
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // if the frame is wider than high, make it square by cropping left and right
            if (width >= height) {
                // For example, 1920x1080 gives left 420 and right 1500, which keeps the central
                // 1080x1080 square.
                srcRect.left = (width - height) / 2;
                srcRect.right = srcRect.left + height;
                srcRect.top = 0;
                srcRect.bottom = height;
            }
            // if the frame is higher than wide, make it square by cropping top and bottom
            else {
                srcRect.left = 0;
                srcRect.right = width;
                // For example, 720x1280 gives top 280 and bottom 1000.
                srcRect.top = (height - width) / 2;
                srcRect.bottom = srcRect.top + width;
            }

            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            // Only the pooled frame is returned, so the decoded source bitmap is freed right away.
            bitmap.recycle();
            return frame;
        }

        @Override
        protected void onCancelled(SharedFrame frame) {
            // A cancelled task's frame never reaches the callback, so it is returned to the pool
            // here. It is null when cancellation came before allocation.
            if (frame != null) {
                frame.release();
            }
        }

        @Override
        protected void onPostExecute(SharedFrame frame) {
            // Runs on the main thread. The frame is null when the retriever produced no bitmap.
            callback.onFrame(frame, timestamp);
        }
    }
}
