/* Stand-in for RxCache (io.rx_cache2), not served: DynamicKey, a key under which a provider keeps its data apart. */
package io.rx_cache2;

public class DynamicKey {
    private final Object key;

    public DynamicKey(Object key) {
        this.key = key;
    }

    public Object getDynamicKey() {
        return key;
    }
}
