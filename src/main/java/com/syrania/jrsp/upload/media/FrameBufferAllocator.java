package com.syrania.jrsp.upload.media;

import com.aliyun.common.buffer.Allocator;
import com.aliyun.common.buffer.Recycler;

/**
 * Pool allocator for SharedFrame. Every frame it creates has the fixed width and height given
 * here.
 */
public class FrameBufferAllocator implements Allocator {
    private final int width;
    private final int height;

    public FrameBufferAllocator(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reuses a recycled frame after resetting it. Otherwise it creates a new frame bound to the
     * pool's recycler.
     */
    public SharedFrame reuseOrCreate(Recycler<SharedFrame> recycler, SharedFrame object) {
        if (object != null) {
            object.reset();
            return object;
        }
        return new SharedFrame(recycler, width, height);
    }

    public void onRecycle(SharedFrame object) {
        // nothing to do
    }

    @Override
    public Object allocate(Recycler recycler, Object object) {
        return reuseOrCreate(recycler, (SharedFrame) object);
    }

    /**
     * Frees the bitmap's pixels when the pool discards the frame. The frame cannot be drawn to
     * afterwards.
     */
    public void destroyFrame(SharedFrame object) {
        object.getBitmap().recycle();
    }

    @Override
    public void recycle(Object object) {
        onRecycle((SharedFrame) object);
    }

    @Override
    public void release(Object object) {
        destroyFrame((SharedFrame) object);
    }
}
