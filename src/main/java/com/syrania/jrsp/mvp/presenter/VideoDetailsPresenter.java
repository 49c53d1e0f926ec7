/*
 * Loads video details, binds an account through bindWechat and reports shares, all by the same
 * sequence. Each method writes the request path and operation into static fields of
 * GlobalConfiguration, builds a parameter map with UrlBuilder and adds sign last. It then runs the
 * model call on an IO thread with retries and delivers on the main thread. These globals are
 * shared static state, so the method called last decides what they hold. Only loadVideoDetail
 * updates the view; the others give feedback by toast or log, and errors go to errorHandler.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.VideoDetailsContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.VideoDetailsEntity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VideoDetailsPresenter extends BasePresenter<VideoDetailsContract.VideoDetailsModel, VideoDetailsContract.VideoDetailsView> {
    /**
     * Set from the constructor and nulled in onDestroy; application is the context used for
     * toasts.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public VideoDetailsPresenter(VideoDetailsContract.VideoDetailsModel model, VideoDetailsContract.VideoDetailsView rootView, RxErrorHandler errorHandler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * A null id or uid is sent as an empty string. id travels through
     * GlobalConfiguration.entityId, while uid goes into the map as taskid.
     */
    public void loadVideoDetail(String id, String uid) {
        GlobalConfiguration.requestPath = "api/app_video";
        GlobalConfiguration.requestOp = "detail";
        GlobalConfiguration.entityId = id == null ? "" : id;

        String sid = uid == null ? "" : uid;

        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("taskid", sid);
        map.put("sign", UrlBuilder.getSign());

        mModel.requestVideoDetails(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<VideoDetailsEntity>>(errorHandler) {
                    public void handleVideoDetail(BaseJson2<VideoDetailsEntity> result) {
                        // A failed result only has its message shown as a toast, and the view gets
                        // nothing. A success with null data is dropped without notice.
                        if (!result.isSuccess()) {
                            ArmsUtils.makeText(application, result.getMsg());
                            return;
                        }
                        VideoDetailsEntity data = result.getData();
                        if (data == null) {
                            return;
                        }
                        mRootView.showVideoDetails(data);
                    }

                    @Override
                    public void onNext(BaseJson2<VideoDetailsEntity> videoDetailsEntityBaseJson2) {
                        handleVideoDetail(videoDetailsEntityBaseJson2);
                    }
                });
    }

    /**
     * ret is passed to the model together with a map holding uid and sign. The reply is read as
     * plain text rather than as a typed entity.
     */
    public void bindWechat(final String ret) {
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "bindwx";

        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("uid", GlobalConfiguration.userId);
        map.put("sign", UrlBuilder.getSign());

        mModel.bindWechat(map, ret)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // 从响应文本中解析 status 字段
                        String ret = o.toString();
                        // This local ret shadows the parameter of the same name.
                        Log.d(VideoDetailsPresenter.this.TAG, "onNext: s=" + ret);
                        // The text is split on commas, and for each piece containing status the
                        // part after the first = is kept, with the last such piece winning. For
                        // example, {status=1, msg=ok} gives the pieces {status=1 and " msg=ok", so
                        // status is 1.
                        String[] split = ret.split(",");
                        String status = null;
                        for (String s : split) {
                            if (s.contains("status")) {
                                status = s.split("=")[1];
                                Log.d(VideoDetailsPresenter.this.TAG, "onNext: status = " + status);
                            }
                        }
                        // Only a status of exactly 1 shows a toast; any other value, or no status
                        // piece at all, ends without feedback.
                        if (status != null && status.equals("1")) {
                            ArmsUtils.makeText(application, "绑定成功");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * share_tujing carries shareRoute. A failed reply has its message toasted, and a success is
     * silent.
     */
    public void shareCallback(String shareType, String shareRoute) {
        GlobalConfiguration.requestPath = "api/share_callback";
        GlobalConfiguration.requestOp = "share";
        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("share_type", shareType);
        map.put("share_tujing", shareRoute);
        map.put("sign", UrlBuilder.getSign());

        mModel.reportShare(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(errorHandler) {
                    public void handleShareResult(BaseJson2<Object> result) {
                        if (!result.isSuccess()) {
                            ArmsUtils.makeText(application, result.getMsg());
                        }
                    }

                    @Override
                    public void onNext(BaseJson2<Object> objectBaseJson2) {
                        handleShareResult(objectBaseJson2);
                    }
                });
    }
}
