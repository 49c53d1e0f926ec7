/* Stand-in for RxCache (io.rx_cache2), not served: the cache whose builder the RxCache configuration hook gets. */
package io.rx_cache2.internal;

public final class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;

    private RxCache(Builder builder) {
        useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        /** useExpiredDataIfLoaderNotAvailable. */
        public Builder a(boolean useExpired) {
            useExpiredDataIfLoaderNotAvailable = useExpired;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
