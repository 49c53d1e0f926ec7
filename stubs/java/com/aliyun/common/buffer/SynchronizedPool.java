/* Stand-in for Aliyun's buffer pool (com.aliyun.common.buffer), not served: a thread-safe pool that hands out
 * recycled objects before it makes new ones. */
package com.aliyun.common.buffer;

import java.util.ArrayDeque;

public class SynchronizedPool<T> implements Recycler<T> {
    private final Allocator<T> allocator;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public SynchronizedPool(Allocator<T> allocator) {
        this.allocator = allocator;
    }

    public synchronized T allocate() {
        return allocator.allocate(this, free.poll());
    }

    @Override
    public synchronized void recycle(T object) {
        allocator.recycle(object);
        free.push(object);
    }
}
