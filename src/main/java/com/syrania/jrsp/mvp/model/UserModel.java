/*
 * Loads pages of users through a cache. The Retrofit request for a page of 10 is wrapped and
 * handed to the RxCache-backed UserListCache, which either serves a stored list for that page or
 * runs the request. The cached reply is then unwrapped to a plain List<User>. It has no onDestroy
 * override and takes only a RepositoryManager.
 */
package com.syrania.jrsp.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.syrania.jrsp.mvp.contract.UserListContract;
import com.syrania.jrsp.mvp.model.cache.UserListCache;
import com.syrania.jrsp.mvp.model.api.GithubUserService;
import com.syrania.jrsp.mvp.model.entity.User;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;

import java.util.List;

import timber.log.Timber;

public class UserModel extends BaseModel implements UserListContract.UserListModel {

    public UserModel(com.jess.arms.integration.RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<User>> requestUsers(int page, boolean pullToRefresh) {
        // The remote request is passed through the cache service, keyed by page
        return Observable.just(mRepositoryManager.obtainRetrofitService(GithubUserService.class).fetchUsers(page, 10))
                .flatMap(new Function<Observable<List<User>>, ObservableSource<List<User>>>() {
                    // Observable.just holds the request Observable without subscribing to it, and
                    // RxCache decides whether to subscribe. Example: requestUsers(2, false)
                    // returns the stored list for key 2 if there is one. requestUsers(2, true)
                    // evicts key 2, so the request runs.
                    @Override
                    public ObservableSource<List<User>> apply(@NonNull Observable<List<User>> listObservable) throws Exception {
                        // The page size of 10 is fixed in the request above, and map removes the
                        // Reply wrapper so the caller gets only the list.
                        return mRepositoryManager.obtainCacheService(UserListCache.class)
                                .loadUserList(
                                        listObservable,
                                        new DynamicKey(page),
                                        new io.rx_cache2.EvictDynamicKey(pullToRefresh)
                                ).map(listReply -> listReply.getData());
                    }
                });
    }

    /**
     * On ON_PAUSE this only writes a debug log, and only if the model is registered as a lifecycle
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource", new Object[0]);
    }
}
