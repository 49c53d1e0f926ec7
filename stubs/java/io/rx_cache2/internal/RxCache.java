/* Stand-in for RxCache (io.rx_cache2), not served: keeps in memory what a provider's loader gave, per method
 * and key, for the provider's @j lifetime. A provider method takes the loader, then a key (b) and an
 * evict flag (h), and returns the Reply. When the loader fails, data past its lifetime may be used. */
package io.rx_cache2.internal;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

public final class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Object[]> mRecords = new HashMap<>();

    private RxCache(Builder builder) {
        useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            Observable<Object> loader = (Observable<Object>) args[0];
            Object key = null;
            boolean evictArg = false;
            for (int i = 1; i < args.length; i++) {
                if (args[i] instanceof DynamicKey) {
                    key = ((DynamicKey) args[i]).getDynamicKey();
                } else if (args[i] instanceof EvictProvider) {
                    evictArg = ((EvictProvider) args[i]).evict();
                }
            }
            boolean evict = evictArg;
            LifeCache life = method.getAnnotation(LifeCache.class);
            long lifeMs = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
            String recordKey = method.getName() + "$" + key;
            return Observable.defer(() -> {
                Object[] record;
                synchronized (mRecords) {
                    // In this stub, either evict type drops only this key's record; in RxCache, an
                    // EvictProvider that is not an EvictDynamicKey drops the data kept under every
                    // key of the provider.
                    if (evict) {
                        mRecords.remove(recordKey);
                    }
                    record = mRecords.get(recordKey);
                }
                if (record != null && System.currentTimeMillis() - (long) record[1] < lifeMs) {
                    return Observable.just(new Reply<>(record[0]));
                }
                Object[] stale = record;
                return loader.map(data -> {
                    synchronized (mRecords) {
                        mRecords.put(recordKey, new Object[]{data, System.currentTimeMillis()});
                    }
                    return (Object) new Reply<>(data);
                }).onErrorResumeNext((Throwable e) -> stale != null && useExpiredDataIfLoaderNotAvailable
                        ? Observable.just(new Reply<>(stale[0])) : Observable.error(e));
            });
        });
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpired) {
            useExpiredDataIfLoaderNotAvailable = useExpired;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
