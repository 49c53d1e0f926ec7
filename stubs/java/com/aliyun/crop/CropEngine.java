/* Plain stand-in for Aliyun's video crop engine (native codecs), not rebuilt: it does no pixel work. It
 * copies the source to the output on a worker thread, reports progress, then completion, on the main
 * thread. */
package com.aliyun.crop;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropEngine {
    public interface CropListener {
        void onProgress(int percent);

        void onComplete(String outputPath, long durationMs);

        void onError(String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Here only endMs minus startMs reaches the listener, and scaleMode and quality are ignored.
     * The whole source is copied, unlike the Aliyun engine, which keeps just that span at the
     * chosen quality.
     */
    public void crop(String sourcePath, String outputPath, long startMs, long endMs, ScaleMode scaleMode,
                     VideoQuality quality, CropListener listener) {
        new Thread(() -> {
            File source = new File(sourcePath);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(outputPath)) {
                byte[] buffer = new byte[8192];
                long copied = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    copied += n;
                    int percent = (int) (copied * 100 / Math.max(1, source.length()));
                    handler.post(() -> listener.onProgress(percent));
                }
                handler.post(() -> listener.onComplete(outputPath, endMs - startMs));
            } catch (Exception e) {
                handler.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
