/* Stand-in for RxCache (io.rx_cache2), not served: EvictDynamicKey, drops what is kept under the key. */
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
