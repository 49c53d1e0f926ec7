/* Stand-in for Aliyun's buffer pool (com.aliyun.common.buffer), not served: makes, recycles and frees pooled objects. */
package com.aliyun.common.buffer;

public interface Allocator {
    /** A new object, or the given one made ready for reuse. */
    Object allocate(Recycler recycler, Object reuse);

    /** The object went back into the pool. */
    void recycle(Object object);

    /** The object leaves the pool for good. */
    void release(Object object);
}
