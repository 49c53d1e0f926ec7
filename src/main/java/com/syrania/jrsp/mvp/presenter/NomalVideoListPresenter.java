/*
 * Drives a video list screen: it loads the user's liked videos page by page, fetches share info
 * when an item is selected, reports shares, records likes and loads order details, and pushes the
 * results into the VideoListContract view. Each request first writes its endpoint path and op into
 * shared static fields on GlobalConfiguration, then builds the param map and the sign from
 * UrlBuilder. It then sends through the model on the io scheduler with up to 3 retries 2 seconds
 * apart and delivers on the main thread. The presenter registers itself as the adapter's item
 * listener, so onSelect stores the chosen video id and starts loadShareInfo, whose response sets
 * videoType; shareTo later sends that type, so a share report made before any share info arrives
 * carries a null type. GlobalConfiguration.entityId is shared between methods: likeVideo,
 * likeAllVideos and loadOrderDetail overwrite it, and onEmpty sends whatever value it holds at
 * that moment.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.ItemActionListener;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.VideoListContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.model.entity.VideoDetailsEntity;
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

public class NomalVideoListPresenter extends BasePresenter<VideoListContract.VideoListModel, VideoListContract.VideoListView> implements ItemActionListener {


    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;
    private List<ShortVideoEntity> videoList;
    private int position;
    private VideoListAdapter adapter;
    /**
     * Set by onSelect and sent as the videoid param of the share info request.
     */
    private String videoId;
    /**
     * Taken from the last successful share info response and read by shareTo; it stays null until
     * such a response arrives with data.
     */
    private String videoType;

    public NomalVideoListPresenter(VideoListContract.VideoListModel model, VideoListContract.VideoListView rootView
            , RxErrorHandler errorHandler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader
            , com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Reports a finished share with the content type and the channel code chosen in shareTo; only
     * a failed response is shown, as a toast with the server message, while transport errors go to
     * the RxErrorHandler.
     */
    private void shareCallback(String videoType, String shareTo) {
        GlobalConfiguration.requestPath = "api/share_callback";
        GlobalConfiguration.requestOp = "share";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("share_type", videoType);
        param.put("share_tujing", shareTo);
        param.put("sign", UrlBuilder.getSign());
        // The io/main scheduler split keeps the network call off the UI thread, and the lifecycle
        // binding drops the result once the view's lifecycle ends.
        mModel.reportVideo(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<Object> json) {
                        if (!json.isSuccess()) {
                            ArmsUtils.makeText(application, json.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests share info for the selected video with share_type fixed at 2. On success with data
     * it keeps the returned type for later share reports and hands the entity to the view. A
     * success with null data is ignored, and a failure shows the server message.
     */
    private void loadShareInfo() {
        GlobalConfiguration.requestPath = "api/share_info";
        GlobalConfiguration.requestOp = "getone";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("share_type", "2");
        param.put("videoid", videoId);
        param.put("sign", UrlBuilder.getSign());
        mModel.requestShareInfo(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<ShareVideoEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<ShareVideoEntity> json) {
                        if (json.isSuccess()) {
                            ShareVideoEntity infoEntity = json.getData();
                            if (infoEntity == null) return;
                            videoType = infoEntity.getType();
                            mRootView.showShareInfo(infoEntity);
                        } else {
                            ArmsUtils.makeText(application, json.getMsg());
                        }
                    }
                });
    }

    // Joins the extra params into "key-value," pairs used as the request id
    private void buildVideoIds() {
        // The shared id is reset first so repeated calls do not append to an earlier list; for
        // extraParams {a=1, b=2} the result is "a-1,b-2," with a trailing comma, in the map's
        // iteration order, and an empty map leaves it empty.
        GlobalConfiguration.entityId = "";
        for (String keyStr : GlobalConfiguration.extraParams.keySet()) {
            String valueStr = GlobalConfiguration.extraParams.get(keyStr);
            // String concatenation turns a null value into the text "null", e.g. "a-null,".
            GlobalConfiguration.entityId += keyStr + "-" + valueStr + ",";
        }
    }

    /**
     * Sends a user_look request whose ID is the current GlobalConfiguration.entityId, so its
     * target depends on which method last wrote that field; only failed responses are shown.
     */
    @Override
    public void onEmpty() {
        GlobalConfiguration.requestPath = "api/app_video";
        GlobalConfiguration.requestOp = "user_look";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("ID", GlobalConfiguration.entityId);
        param.put("sign", UrlBuilder.getSign());
        mModel.followUser(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<Object> json) {
                        if (!json.isSuccess()) {
                            ArmsUtils.makeText(application, json.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads one page of liked videos; a successful list, which may be null, goes straight to
     * showVideos, and isRefresh is passed along so the view can tell a refresh from a later page.
     */
    public void loadLikeList(int page, final boolean isRefresh) {
        GlobalConfiguration.requestPath = "api/app_mylike";
        GlobalConfiguration.requestOp = "like_list";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("page", String.valueOf(page));
        param.put("sign", UrlBuilder.getSign());
        mModel.requestVideos(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ShortVideoEntity>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<ShortVideoEntity> json) {
                        if (json.isSuccess()) {
                            List<ShortVideoEntity> list = json.getData();
                            mRootView.showVideos(list, isRefresh);
                        } else {
                            ArmsUtils.makeText(application, json.getMsg());
                        }
                    }

                    // The base handler reports the error first, then the view gets the same
                    // isRefresh flag so it can update its refreshing state for that kind of load.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.setRefreshing(isRefresh);
                    }
                });
    }

    /**
     * A null adapter is ignored and the earlier one is kept; otherwise the presenter becomes its
     * item listener, so the adapter's item callbacks arrive at this presenter's ItemActionListener
     * methods.
     */
    public void setAdapter(VideoListAdapter adapter) {
        if (adapter == null) return;
        this.adapter = adapter;
        this.adapter.setItemListener(this);
    }

    /**
     * Loads details for one order and shows them. A success with null data is ignored, and a
     * failure shows the server message. Overwriting entityId here also changes what a later
     * onEmpty sends.
     */
    public void loadOrderDetail(String ID) {
        GlobalConfiguration.requestPath = "api/app_video";
        GlobalConfiguration.requestOp = "ord_detail";
        // The ID reaches the request only through GlobalConfiguration.entityId; it is not put
        // into param.
        GlobalConfiguration.entityId = ID;
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("sign", UrlBuilder.getSign());
        mModel.requestVideoDetails(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<VideoDetailsEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<VideoDetailsEntity> json) {
                        if (json.isSuccess()) {
                            VideoDetailsEntity detailsEntity = json.getData();
                            if (detailsEntity == null) return;
                            mRootView.showVideoDetails(detailsEntity);
                        } else {
                            ArmsUtils.makeText(application, json.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onLoadMore() {

    }

    /**
     * Remembers the selected video and its list position, then requests share info, whose response
     * must arrive before shareTo can send a share type.
     */
    @Override
    public void onSelect(String videoId, int position) {
        this.videoId = videoId;
        this.position = position;
        loadShareInfo();
    }

    public void setVideoList(List<ShortVideoEntity> videoList) {
        this.videoList = videoList;
    }

    // Maps the share platform name to the server's channel code
    public void shareTo(String platformName) {
        // For example "Wechat" gives "4"; any name outside the five listed leaves the code empty
        // and the report is still sent, and a null name makes the switch throw
        // NullPointerException.
        String platform = "";
        switch (platformName) {
            case "QQ":
                platform = "1";
                break;
            case "QZone":
                platform = "2";
                break;
            case "WechatMoments":
                platform = "3";
                break;
            case "Wechat":
                platform = "4";
                break;
            case "SinaWeibo":
                platform = "5";
                break;
        }
        shareCallback(videoType, platform);
    }

    /**
     * Runs the base teardown, then drops the references to the injected objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
        this.imageLoader = null;
        this.appManager = null;
    }

    /**
     * Sends a like (liketype 1) for one video with the current user id, and a null or empty id
     * sends nothing. The id is also stored in GlobalConfiguration.entityId, which later onEmpty
     * calls reuse. The server's answer is only logged.
     */
    public void likeVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) return;
        GlobalConfiguration.requestPath = "api/app_mylike";
        GlobalConfiguration.requestOp = "mylike";
        GlobalConfiguration.entityId = videoId;
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("ID", GlobalConfiguration.entityId);
        param.put("uid", GlobalConfiguration.userId);
        param.put("liketype", "1");
        param.put("sign", UrlBuilder.getSign());
        mModel.likeVideo(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(this.errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        Log.d(NomalVideoListPresenter.this.TAG,"onNext: " + json.isSuccess());
                    }
                });
    }

    /**
     * Sends the same like request as likeVideo, but its ID is the key-value list from
     * buildVideoIds, which must run first because it rewrites entityId before the params are
     * built.
     */
    public void likeAllVideos() {
        buildVideoIds();
        GlobalConfiguration.requestPath = "api/app_mylike";
        GlobalConfiguration.requestOp = "mylike";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("ID", GlobalConfiguration.entityId);
        param.put("uid", GlobalConfiguration.userId);
        param.put("liketype", "1");
        param.put("sign", UrlBuilder.getSign());
        mModel.likeVideo(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(this.errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        Log.d(NomalVideoListPresenter.this.TAG,"onNext: " + json.isSuccess());
                    }
                });
    }
}
