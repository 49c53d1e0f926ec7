/* Stand-in for RxCache (io.rx_cache2), not served: EvictDynamicKey, drops what is kept under the key. */
package io.rx_cache2;

public class f extends h {
    public f(boolean evict) {
        super(evict);
    }
}
