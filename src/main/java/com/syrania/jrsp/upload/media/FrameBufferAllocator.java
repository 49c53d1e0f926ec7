/*
 * Builds fixed-size SharedFrame objects for a buffer pool and frees each one's bitmap when the
 * pool releases it.
 */
package com.syrania.jrsp.upload.media;

import com.aliyun.common.buffer.Allocator;
import com.aliyun.common.buffer.Recycler;

public class FrameBufferAllocator implements Allocator<SharedFrame> {
    private final int width;
    private final int height;

    public FrameBufferAllocator(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public SharedFrame allocate(Recycler<SharedFrame> recycler, SharedFrame object) {
        // A pooled frame is reset and reused rather than allocating a new bitmap.
        if (object != null) {
            object.reset();
            return object;
        }
        return new SharedFrame(recycler, width, height);
    }

    @Override
    public void recycle(SharedFrame object) {
        // nothing to do
    }

    @Override
    public void release(SharedFrame object) {
        object.getBitmap().recycle();
    }
}
