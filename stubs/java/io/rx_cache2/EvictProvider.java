/* Stand-in for RxCache (io.rx_cache2), not served: EvictProvider, whether to drop what is kept. */
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
