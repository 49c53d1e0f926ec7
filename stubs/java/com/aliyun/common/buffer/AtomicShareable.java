/* Stand-in for Aliyun's buffer pool (com.aliyun.common.buffer), not served: a reference-counted object that
 * is handed to onLastRef when its last holder releases it. */
package com.aliyun.common.buffer;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicShareable<T> {
    protected final Recycler<T> _Recycler;
    private final AtomicInteger refCount = new AtomicInteger(1);

    protected AtomicShareable(Recycler<T> recycler) {
        _Recycler = recycler;
    }

    /** Called once no holder is left. */
    protected abstract void onLastRef();

    public void release() {
        if (refCount.decrementAndGet() == 0) {
            onLastRef();
        }
    }

    /** One holder again, for reuse. */
    public void reset() {
        refCount.set(1);
    }
}
