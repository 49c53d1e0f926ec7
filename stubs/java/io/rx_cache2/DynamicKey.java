/* Stand-in for RxCache (io.rx_cache2), not served: DynamicKey. */
package io.rx_cache2;

public class DynamicKey extends b {
    public DynamicKey(Object key) {
        super(key);
    }
}
