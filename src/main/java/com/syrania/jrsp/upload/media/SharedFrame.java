/*
 * Wraps an ARGB_8888 bitmap of the given size in a reference-counted shareable object.
 */
package com.syrania.jrsp.upload.media;

import android.graphics.Bitmap;

import com.aliyun.common.buffer.AtomicShareable;
import com.aliyun.common.buffer.Recycler;

public class SharedFrame extends AtomicShareable<SharedFrame> {
        private final Bitmap bitmap;

        public SharedFrame(Recycler<SharedFrame> recycler, int width, int height) {
            super(recycler);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        protected void onLastRef() {
            // When the last reference goes, a frame with a recycler returns to it for reuse;
            // otherwise its bitmap is freed at once.
            if (_Recycler != null) {
                _Recycler.recycle(this);
            } else {
                bitmap.recycle();
            }
        }
    }
