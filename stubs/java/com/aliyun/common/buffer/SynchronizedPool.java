/* Stand-in for Aliyun's buffer pool (com.aliyun.common.buffer), not served: a thread-safe pool that hands out
 * recycled objects before it makes new ones. */
package com.aliyun.common.buffer;

import java.util.ArrayDeque;

public class SynchronizedPool<T> implements Recycler<T> {
    private final Allocator allocator;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public SynchronizedPool(Allocator allocator) {
        this.allocator = allocator;
    }

    @SuppressWarnings("unchecked")
    public synchronized T allocate() {
        return (T) allocator.allocate(this, free.poll());
    }

    @Override
    public synchronized void recycle(T object) {
        allocator.recycle(object);
        free.push(object);
    }
}
