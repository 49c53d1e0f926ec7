/*
 * Loads relation and like lists for a task list view and submits likes. dispatchLoad picks the
 * list by type. Each loader writes the request path and operation into GlobalConfiguration, builds
 * a signed map with UrlBuilder and hands the tasks and isClean to the view. submitLike first turns
 * GlobalConfiguration.extraParams into one string through buildLikeParams and only logs the reply.
 * On a network error, either loader hides the view's progress after errorHandler has handled the
 * error.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.VideoTaskListContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VideoTaskPresenter extends BasePresenter<VideoTaskListContract.VideoTaskListModel, VideoTaskListContract.VideoTaskListView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public VideoTaskPresenter(VideoTaskListContract.VideoTaskListModel model, VideoTaskListContract.VideoTaskListView rootView, RxErrorHandler errorHandler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * liketype and page go into the map as strings, so page 3 is sent as "3". isClean is only
     * passed through to showTasks.
     */
    private void loadLikeList(String liketype, int page, boolean isClean) {
        GlobalConfiguration.requestPath = "api/app_mylike";
        GlobalConfiguration.requestOp = "getlist";
        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("liketype", liketype);
        map.put("page", String.valueOf(page));
        map.put("sign", UrlBuilder.getSign());

        mModel.requestTasks(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<VideoTaskEntity>>(errorHandler) {
                    public void handleTaskList(BaseJson<VideoTaskEntity> result) {
                        if (!result.isSuccess()) {
                            ArmsUtils.makeText(application, result.getMsg());
                            return;
                        }
                        List<VideoTaskEntity> data = result.getData();
                        // A successful reply without data is dropped, and the view is not called
                        // at all.
                        if (data == null) {
                            return;
                        }
                        mRootView.showTasks(data, isClean);
                    }

                    @Override
                    public void onNext(BaseJson<VideoTaskEntity> videoTaskEntityBaseJson) {
                        handleTaskList(videoTaskEntityBaseJson);
                    }

                    // super.onError lets errorHandler process the failure first; hiding progress
                    // is the only view update on this path.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideProgress();
                    }
                });
    }

    // 将待提交的点赞记录拼成 "key-value," 形式
    private void buildLikeParams() {
        // The id is reset first so that repeated calls do not accumulate. Each entry appends
        // key-value followed by a comma, in the map's iteration order: entries 12→1 and 15→0 give
        // "12-1,15-0,", trailing comma included, and an empty map leaves "".
        GlobalConfiguration.entityId = "";
        Set<String> keys = GlobalConfiguration.extraParams.keySet();
        for (String key : keys) {
            GlobalConfiguration.entityId += key + "-" + GlobalConfiguration.extraParams.get(key) + ",";
        }
    }

    private void loadRelationList(String type, int page, boolean isClean) {
        GlobalConfiguration.requestPath = "api/app_myrelation";
        GlobalConfiguration.requestOp = "getlist";
        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("type", type);
        map.put("page", String.valueOf(page));
        map.put("sign", UrlBuilder.getSign());

        mModel.requestHistoryTasks(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<VideoTaskEntity>>(errorHandler) {
                    public void handleRelationList(BaseJson<VideoTaskEntity> result) {
                        if (!result.isSuccess()) {
                            ArmsUtils.makeText(application, result.getMsg());
                            return;
                        }
                        List<VideoTaskEntity> data = result.getData();
                        // Unlike the like list, data is passed on here even when null, so
                        // showHistoryTasks receives whatever the reply held.
                        mRootView.showHistoryTasks(data, isClean);
                    }

                    @Override
                    public void onNext(BaseJson<VideoTaskEntity> videoTaskEntityBaseJson) {
                        handleRelationList(videoTaskEntityBaseJson);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideProgress();
                    }
                });
    }

    public void submitLike() {
        // Must run before the map is built, since it fills GlobalConfiguration.entityId, which
        // becomes the "ID" parameter.
        buildLikeParams();
        GlobalConfiguration.requestPath = "api/app_mylike";
        GlobalConfiguration.requestOp = "mylike";
        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("ID", GlobalConfiguration.entityId);
        map.put("uid", GlobalConfiguration.userId);
        // uid comes from the global set at startup, and liketype is fixed at 1 rather than taken
        // from a caller.
        map.put("liketype", "1");
        map.put("sign", UrlBuilder.getSign());

        mModel.submitTask(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    public void handleLikeResult(BaseJson<Object> result) {
                        // The reply is only logged; neither success nor failure reaches the view.
                        Log.d(VideoTaskPresenter.this.TAG, "onNext: " + result.isSuccess());
                    }

                    @Override
                    public void onNext(BaseJson<Object> objectBaseJson) {
                        handleLikeResult(objectBaseJson);
                    }
                });
    }

    /**
     * listType "1" loads the relation list with subType as type, and "2" loads the like list with
     * subType as liketype. Any other value does nothing, and a null listType throws
     * NullPointerException from the String switch.
     */
    public void dispatchLoad(String listType, String subType, int page, boolean isClean) {
        switch (listType) {
            case "1":
                loadRelationList(subType, page, isClean);
                break;
            case "2":
                loadLikeList(subType, page, isClean);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
