/* Stand-in for RxCache (io.rx_cache2), not served: a key under which a provider keeps its data apart. */
package io.rx_cache2;

public class b {
    private final Object key;

    public b(Object key) {
        this.key = key;
    }

    public Object getDynamicKey() {
        return key;
    }
}
