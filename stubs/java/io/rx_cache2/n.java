/* Stand-in for RxCache (io.rx_cache2), not served: Reply, the data and where it came from. */
package io.rx_cache2;

public class n<T> {
    private final T data;

    public n(T data) {
        this.data = data;
    }

    /** getData */
    public T a() {
        return data;
    }
}
