/* Stand-in for Aliyun's buffer pool (com.aliyun.common.buffer), not served: takes objects back. */
package com.aliyun.common.buffer;

public interface Recycler<T> {
    void recycle(T object);
}
