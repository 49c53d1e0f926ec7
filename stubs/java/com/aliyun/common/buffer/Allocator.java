/* Stand-in for Aliyun's buffer pool (com.aliyun.common.buffer), not served: makes, recycles and frees pooled objects. */
package com.aliyun.common.buffer;

public interface Allocator<T> {
    /** A new object, or the given one made ready for reuse. */
    T allocate(Recycler<T> recycler, T reuse);

    /** The object went back into the pool. */
    void recycle(T object);

    /** The object leaves the pool for good. */
    void release(T object);
}
