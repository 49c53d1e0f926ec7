/* Stand-in for RxCache (io.rx_cache2), not served: Reply, the data and where it came from. */
package io.rx_cache2;

public class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
