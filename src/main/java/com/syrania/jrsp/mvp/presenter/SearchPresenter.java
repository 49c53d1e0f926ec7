/*
 * Runs a paged video search and passes each page of task entities to the VideoTaskContract view.
 * searchVideos sets the shared GlobalConfiguration path and op, builds the signed param map with
 * the page number, and hands the keyword to the model as its own argument. The call runs on the io
 * scheduler with up to 3 retries 2 seconds apart, then delivers on the main thread, bound to the
 * view's lifecycle.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.VideoTaskContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SearchPresenter extends BasePresenter<VideoTaskContract.VideoTaskModel, VideoTaskContract.VideoTaskView> {

    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public SearchPresenter(VideoTaskContract.VideoTaskModel model, VideoTaskContract.VideoTaskView rootView, RxErrorHandler errorHandler
            , Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * The keyword is passed to the model beside the param map and is never placed in param; the
     * page goes in as text, so page 2 is sent as "2".
     */
    public void searchVideos(int page, final boolean isRefresh, String keyword) {
        GlobalConfiguration.requestPath = "api/app_video";
        GlobalConfiguration.requestOp = "search";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("page", String.valueOf(page));
        param.put("sign", UrlBuilder.getSign());
        mModel.requestTasks(param, keyword).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<VideoTaskEntity>>(this.errorHandler) {
                    @Override
                    public void onNext(BaseJson<VideoTaskEntity> json) {
                        // A successful list, which may be null, goes straight to the view with
                        // isRefresh so it can tell a refresh from a later page; a failed response
                        // shows the server message.
                        if (json.isSuccess()) {
                            List<VideoTaskEntity> videoList = json.getData();
                            mRootView.showTasks(videoList, isRefresh);
                        } else {
                            ArmsUtils.makeText(application, json.getMsg());
                        }
                    }

                    // The base handler reports the error first, then the view gets the same
                    // isRefresh flag so it can update its refreshing state for that load.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.setRefreshing(isRefresh);
                    }
                });
    }

    /**
     * Runs the base teardown, then releases the injected objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
        this.imageLoader = null;
        this.appManager = null;
    }
}
