/* Stand-in for RxCache (io.rx_cache2), not served: EvictProvider, whether to drop what is kept. */
package io.rx_cache2;

public class h {
    private final boolean evict;

    public h(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
