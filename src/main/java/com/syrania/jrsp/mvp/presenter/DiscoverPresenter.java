/*
 * Drives the discover short-video screen: it pulls pages of ShortVideoEntity into the view,
 * fetches share info for a selected video and reports the chosen platform, sends like and
 * user_look requests, and checks the app version. Every request runs on an io thread with retry,
 * delivers results on the main thread, is bound to the view's lifecycle and routes failures to the
 * injected RxErrorHandler. BaseJson responses carry a list in getData, BaseJson2 responses a
 * single object. State passes between calls through fields: onSelect stores videoId, a successful
 * loadShareInfo then stores videoType, and shareTo reports whatever type was stored last.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.ItemActionListener;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.ShortVideoContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.ui.adapter.VideoListAdapter;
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

/**
 * Presenter for the discover short-video list, also registered as the adapter's item listener, so
 * share selection, load-more and empty events arrive here. Each request first sets the static
 * GlobalConfiguration.requestPath and requestOp, then builds the parameter map and sign. The
 * last request to set them wins.
 */
public class DiscoverPresenter extends BasePresenter<ShortVideoContract.ShortVideoModel, ShortVideoContract.ShortVideoView> implements ItemActionListener {
    /**
     * Handed to every ErrorHandleSubscriber below; dropped in onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * Context for the toasts shown on failed responses.
     */
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;
    private VideoListAdapter videoListAdapter;
    private List<ShortVideoEntity> shortVideos;
    /**
     * Adapter position of the last selected item, stored by onSelect.
     */
    private int position;
    /**
     * Set from ShareVideoEntity.getType on a successful share-info load and sent as share_type by
     * shareTo; null until such a load succeeds.
     */
    private String videoType;//分享 使用
    /**
     * Id from the last onSelect, sent as videoid by loadShareInfo.
     */
    private String videoId;//分享 使用

    public DiscoverPresenter(ShortVideoContract.ShortVideoModel model, ShortVideoContract.ShortVideoView rootView, RxErrorHandler errorHandler, Application application,
                             com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;

    }

    public void setVideoListAdapter(VideoListAdapter videoListAdapter) {
        // A null adapter is ignored and any earlier adapter stays in place; otherwise this
        // presenter becomes its item listener.
        if(videoListAdapter == null) return;
        this.videoListAdapter = videoListAdapter;
        this.videoListAdapter.setItemListener(this);
    }

    /**
     * 获取短视频列表数据
     * 这里存在耦合  page 和 是否为下拉刷新 耦合
     */
    public void loadVideoPage(int page, boolean isFresh) {
        GlobalConfiguration.requestPath = "api/app_video";
        GlobalConfiguration.requestOp = "index";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("page", String.valueOf(page));
        param.put("sign", UrlBuilder.getSign());
        // subscribeOn(io) nearest the source decides where the request runs; the later
        // subscribeOn(mainThread) makes the subscribe call, and with it the doOnSubscribe
        // callback, run on the main thread so the view can be touched.
        mModel.requestShortVideos(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // isFresh picks the pull-to-refresh indicator over the loading view; doFinally
                    // below makes the same choice so each start is paired with its matching stop.
                    if(isFresh) {
                        mRootView.startRefresh();
                    }else {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(isFresh) {
                        mRootView.finishRefresh();
                    }else {
                        mRootView.hideLoading();
                    }

                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ShortVideoEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<ShortVideoEntity> baseJson) {
                        // A failed response shows its message as a toast and leaves the list
                        // unchanged.
                        if (!baseJson.isSuccess()) {
                            ArmsUtils.makeText(application, baseJson.getMsg());
                            return;
                        }
                        List<ShortVideoEntity> entities = baseJson.getData();
                        // The whole page and the isFresh flag go to the view together.
                        mRootView.showVideos(entities,isFresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 加载分享需要的数据
     */
    private void loadShareInfo(){
        GlobalConfiguration.requestPath = "api/share_info";
        GlobalConfiguration.requestOp = "getone";
        Map<String,String> param = UrlBuilder.getParamMap();
        param.put("share_type","2");
        // videoId is whatever the last onSelect stored.
        param.put("videoid",videoId);
        param.put("sign",UrlBuilder.getSign());
        mModel.requestShareInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<ShareVideoEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<ShareVideoEntity> shareVideoEntityBaseJson2) {
                        if (!shareVideoEntityBaseJson2.isSuccess()) {
                            ArmsUtils.makeText(application,shareVideoEntityBaseJson2.getMsg());
                            return;
                        }
                        ShareVideoEntity entity = shareVideoEntityBaseJson2.getData();
                        // No data leaves videoType and the view unchanged.
                        if(entity == null) return;
                        // Kept for shareTo, which reports it as share_type.
                        videoType = entity.getType();
                        mRootView.showShareInfo(entity);
                    }
                });
    }

    /**
     * 分享上报
     */
    private void reportShare(String shareType,String shareDetail){
        GlobalConfiguration.requestPath = "api/share_callback";
        GlobalConfiguration.requestOp = "share";
        Map<String,String> param = UrlBuilder.getParamMap();
        // shareType goes out as share_type and shareDetail as share_tujing; shareTo passes the
        // video type first and the platform code second.
        param.put("share_type",shareType);
        param.put("share_tujing",shareDetail);
        param.put("sign",UrlBuilder.getSign());
        mModel.reportVideo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<Object> objectBaseJson2) {
                        // Success is silent; only a failure message is shown.
                        if (!objectBaseJson2.isSuccess()) {
                            ArmsUtils.makeText(application,objectBaseJson2.getMsg());
                        }
                    }
                });
    }

    public void shareTo(String platform){
        // Maps the platform name to a code, e.g. "Wechat" gives "4"; an unlisted name leaves type
        // empty and is still reported. A null platform throws NullPointerException, since a switch
        // on a String dereferences it.
        String type = "";
        switch (platform){
            case "QQ":
                type = "1";
                break;
            case "QZone":
                type = "2";
                break;
            case "WechatMoments":
                type = "3";
                break;
            case "Wechat":
                type = "4";
                break;
            case "SinaWeibo":
                type = "5";
                break;
        }
        // videoType is the value from the last successful loadShareInfo, or null if none has
        // succeeded yet.
        reportShare(videoType,type);
    }

    @Override
    public void onSelect(String videoId,int position){
        // The id goes both to the shared entityId and to videoId for loadShareInfo.
        GlobalConfiguration.entityId = videoId;
        this.videoId = videoId;
        this.position = position;
        // Runs after videoId is set, because it reads that field.
        loadShareInfo();
    }

    public void setShortVideos(List<ShortVideoEntity> entities) {
        // Keeps the caller's list reference itself, so later changes to that list are seen here.
        shortVideos = entities;
    }

    @Override
    public void onLoadMore() {
        mRootView.showError();
    }

    private void buildIdList(){
        // Rebuilds entityId from extraParams, so {a=1, b=2} gives "a-1,b-2,". Order follows
        // the map's iteration, and a null value appears as the text null.
        GlobalConfiguration.entityId = "";
        // extraParams must be non-null, or iterating its keySet throws.
        for (String key:GlobalConfiguration.extraParams.keySet()){
            GlobalConfiguration.entityId += key + "-" + GlobalConfiguration.extraParams.get(key) + ",";
        }
    }

    /**
     * 喜爱上传
     */
    public void markLiked(){
        // Must run before ID is read, because it replaces whatever entityId held, including
        // the id stored by onSelect.
        buildIdList();
        GlobalConfiguration.requestPath = "api/app_mylike";
        GlobalConfiguration.requestOp = "mylike";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("ID", GlobalConfiguration.entityId);
        // uid comes from the shared GlobalConfiguration.userId, not from a parameter.
        param.put("uid", GlobalConfiguration.userId);
        param.put("liketype", "1");
        param.put("sign", UrlBuilder.getSign());
        mModel.likeVideo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> entities) {
                        // The result is only logged; neither success nor failure reaches the view.
                        Log.d(TAG, "onNext: "+ entities.isSuccess());
                    }

                });
    }


    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the injected references are dropped so the presenter no
        // longer holds the application, loader or manager.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 提交 ID 列表到 user_look 接口，成功后通知界面
     */
    @Override
    public void onEmpty() {
        GlobalConfiguration.requestPath = "api/app_video";
        GlobalConfiguration.requestOp = "user_look";
        Map<String, String> param = UrlBuilder.getParamMap();
        // Sends whatever entityId holds now: the id from onSelect, or the list from
        // buildIdList if markLiked ran later.
        param.put("ID",GlobalConfiguration.entityId);
        param.put("sign", UrlBuilder.getSign());
        mModel.followUser(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<Object> objectBaseJson2) {
                        // Only success reaches the view; a failed response is dropped without a
                        // message.
                        if(objectBaseJson2.isSuccess()){
                            mRootView.showEmpty();
                        }
                    }
                });
    }

    /**
     * 检查软件版本
     */
    public void checkVersion(){
        GlobalConfiguration.requestPath = "api/app_set";
        GlobalConfiguration.requestOp = "checkver";
        Map<String,String> param = UrlBuilder.getParamMap();
        param.put("sign", UrlBuilder.getSign());
        // Unlike the other requests it has no main-thread subscribeOn and no loading indicator.
        mModel.checkVersion(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<CheckVersionEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<CheckVersionEntity> checkVersionEntityBaseJson) {
                        // A failed check is silent, unlike the list and share requests, which
                        // toast the message.
                        if (!checkVersionEntityBaseJson.isSuccess()) {
                            return;
                        }
                        // Only the first entry is shown; a null or empty list means no update
                        // prompt.
                        List<CheckVersionEntity> entity = checkVersionEntityBaseJson.getData();
                        if(entity == null) return;
                        if(entity.size() == 0) return;
                        mRootView.showVersionUpdate(entity.get(0));
                    }
                });
    }
}
