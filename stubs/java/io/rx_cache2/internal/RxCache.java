/* Stand-in for RxCache (io.rx_cache2), not served: keeps in memory what a provider's loader gave, per method
 * and key, for the provider's @j lifetime. A provider method takes the loader, then a key (b) and an
 * evict flag (h), and returns the Reply. When the loader fails, data past its lifetime may be used. */
package io.rx_cache2.internal;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.rx_cache2.b;
import io.rx_cache2.h;
import io.rx_cache2.j;
import io.rx_cache2.n;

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
                if (args[i] instanceof b) {
                    key = ((b) args[i]).getDynamicKey();
                } else if (args[i] instanceof h) {
                    evictArg = ((h) args[i]).evict();
                }
            }
            boolean evict = evictArg;
            j life = method.getAnnotation(j.class);
            long lifeMs = life == null ? Long.MAX_VALUE : life.b().toMillis(life.a());
            String recordKey = method.getName() + "$" + key;
            return Observable.defer(() -> {
                Object[] record;
                synchronized (mRecords) {
                    if (evict) {
                        mRecords.remove(recordKey);
                    }
                    record = mRecords.get(recordKey);
                }
                if (record != null && System.currentTimeMillis() - (long) record[1] < lifeMs) {
                    return Observable.just(new n<>(record[0]));
                }
                Object[] stale = record;
                return loader.map(data -> {
                    synchronized (mRecords) {
                        mRecords.put(recordKey, new Object[]{data, System.currentTimeMillis()});
                    }
                    return (Object) new n<>(data);
                }).onErrorResumeNext((Throwable e) -> stale != null && useExpiredDataIfLoaderNotAvailable
                        ? Observable.just(new n<>(stale[0])) : Observable.error(e));
            });
        });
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
