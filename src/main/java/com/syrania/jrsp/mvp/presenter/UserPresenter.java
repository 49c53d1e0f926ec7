/*
 * Drives a paged user list for a list view: requestUsers asks for storage permission, fetches a
 * page from the model on an IO thread, and merges the result into the shared users list before
 * telling the adapter what changed. The page and isFirstLoad fields carry state between calls. A
 * refresh resets page to 1, while a load-more continues from the id of the last user received. The
 * first load is started by the ON_CREATE lifecycle callback, and onDestroy drops the adapter, list
 * and other references after the base class has torn down.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.widget.RecyclerView;

import com.syrania.jrsp.mvp.contract.UserListContract;
import com.syrania.jrsp.mvp.model.entity.User;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserListContract.UserListModel, UserListContract.UserListView> {
    RxErrorHandler errorHandler;
    /**
     * users and adapter are read in the response handler without null checks, so both must be
     * assigned before requestUsers runs, and the adapter must render this same list.
     */
    RecyclerView.Adapter adapter;
    com.jess.arms.integration.AppManager appManager;
    Application application;
    List<User> users;

    /**
     * Size of users just before a batch is appended; it is the start position passed to
     * notifyItemRangeInserted.
     */
    private int lastItemCount;
    /**
     * Cursor sent to the model: 1 on refresh, otherwise the id of the last user in the previous
     * batch.
     */
    private int page = 1;
    /**
     * True until the first refresh is issued; it is used once, so that pullToRefresh goes out as
     * false on that call.
     */
    private boolean isFirstLoad = true;

    public UserPresenter(UserListContract.UserListModel model, UserListContract.UserListView rootView) {
        super(model, rootView);
    }

    /**
     * @param refresh     是否下拉刷新
     */
    public void requestUsers(final boolean refresh) {
        //请求权限
        com.jess.arms.utils.PermissionUtil.externalStorage(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            // Success does nothing here; the model request below starts in the same call without
            // waiting for any of these callbacks.
            @Override
            public void onRequestPermissionSuccess() {
                //request permission success
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                //request permission failed
                mRootView.showNotice("Request permissions failure");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                //Always denied permission
                mRootView.showNotice("Need to go to the settings");
            }
        }, mRootView.getPermissions(), errorHandler);

        // A refresh restarts from page 1; a load-more keeps the cursor left by the previous
        // response.
        if (refresh) page = 1;

        // The first refresh takes the assignment branch, which sets isFirstLoad to false and
        // yields false; every later refresh yields true and every load-more yields false. For
        // example, refresh=true on the first call sends (1, false), and a second refresh sends (1,
        // true).
        boolean pullToRefresh = refresh && isFirstLoad ? isFirstLoad = false : refresh; //首次加载时传 false

        // retryWhen resubscribes after an error, up to 3 retries 2 seconds apart, before the error
        // reaches errorHandler. The later subscribeOn(mainThread) decides where doOnSubscribe
        // runs, so the indicators are shown on the main thread while the source still subscribes
        // on Schedulers.io().
        mModel.requestUsers(page, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    if (refresh)
                        mRootView.showRefreshing();
                    else
                        //显示上拉加载更多的进度条
                        mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                 .doFinally(() -> {
                    // doFinally runs after completion, error or disposal, so the indicator opened
                    // in doOnSubscribe is closed on each of these paths.
                    if (refresh)
                        mRootView.hideRefreshing();
                    else
                        //隐藏上拉加载更多的进度条
                        mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<User>>(errorHandler) {
                    public void handleUsers(List<User> result) {
                        if (!result.isEmpty()) {
                            // An empty batch leaves page unchanged, so the next load-more sends
                            // the same cursor again.
                            page = result.get(result.size() - 1).getId(); //记录page
                        }

                        if (refresh) {
                            users.clear();//如果是下拉刷新则清空列表
                        }
                        // Read after the clear, so it is 0 on a refresh; on a load-more with 20
                        // users and a batch of 10 it gives notifyItemRangeInserted(20, 10).
                        lastItemCount = users.size();
                        users.addAll(result); //将新数据添加到现在的集合中
                        //下拉刷新使用 notifyDataSetChanged 来刷新,
                        //但上拉加载则可以使用 notifyItemRangeInserted(lastItemCount, index) 方法来避免整个 RecyclerView 的闪动
                        if (refresh) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        adapter.notifyItemRangeInserted(lastItemCount, result.size());
                    }

                    @Override
                    public void onNext(List<User> result) {
                            handleUsers(result);
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These references are released only after super.onDestroy has run.
        this.adapter = null;
        this.users = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE; this refresh=true call is the one that
     * consumes isFirstLoad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        this.requestUsers(true);//创建时自动加载列表
    }
}
