/*
 * Provides the network calls for the short-video feed. Each request method takes the caller's
 * parameter map, gets the ApiService Retrofit interface from the RepositoryManager kept by
 * BaseModel, and returns that interface's Observable unchanged. No method here subscribes,
 * transforms or caches, so threading, error handling and unwrapping of BaseJson or BaseJson2 are
 * left to the caller. The Gson and Application references are kept from construction until
 * onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.ShortVideoContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class DiscoverModel extends BaseModel implements ShortVideoContract.ShortVideoModel {

    private Gson gson;
    private Application application;

    public DiscoverModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Runs the base teardown first, then sets both fields to null, so anything reading them after
     * destruction gets null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseJson<ShortVideoEntity>> requestShortVideos(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchShortVideos(params);
    }

    @Override
    public Observable<BaseJson<Object>> likeVideo(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchStatus(params);
    }

    /**
     * The share response comes in the BaseJson2 wrapper, while the feed and like calls use
     * BaseJson, so the caller unwraps the two differently.
     */
    @Override
    public Observable<BaseJson2<ShareVideoEntity>> requestShareInfo(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchShareVideo(params);
    }

    /**
     * Reporting goes out through ApiService.fetchHomeData, and the params map alone decides what
     * the server receives.
     */
    @Override
    public Observable<BaseJson2<Object>> reportVideo(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchHomeData(params);
    }

    /**
     * Following goes out through ApiService.fetchNotice with the caller's map passed as it is.
     */
    @Override
    public Observable<BaseJson2<Object>> followUser(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchNotice(params);
    }

    @Override
    public Observable<BaseJson<CheckVersionEntity>> checkVersion(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).checkVersion(params);
    }
}
