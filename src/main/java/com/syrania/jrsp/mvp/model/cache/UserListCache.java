/*
 * Declares an RxCache provider that caches user-list Observables for reuse.
 */
package com.syrania.jrsp.mvp.model.cache;

import com.syrania.jrsp.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface UserListCache {

    /**
     * Entries expire after two minutes. DynamicKey keeps a separate entry per key, EvictProvider
     * can force a refresh, and Reply reports where the data came from.
     */
    @LifeCache(duration = 2L, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> loadUserList(Observable<List<User>> users, DynamicKey idLastUserQuery, EvictProvider providers);

}
