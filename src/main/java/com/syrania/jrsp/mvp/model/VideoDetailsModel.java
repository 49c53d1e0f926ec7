/*
 * Provides the video details screen's calls: loading details, binding WeChat with an openid and
 * reporting a share. Each method gets ApiService from the RepositoryManager and returns its
 * Observable without subscribing. Gson and Application are kept until onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.VideoDetailsContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.VideoDetailsEntity;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class VideoDetailsModel extends BaseModel implements VideoDetailsContract.VideoDetailsModel {

    private Gson gson;
    private Application application;

    public VideoDetailsModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseJson2<VideoDetailsEntity>> requestVideoDetails(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchVideoDetails(params);
    }

    /**
     * The openid goes to bindWechat as its own argument, and the response type is
     * Observable<Object>, with no BaseJson wrapper.
     */
    @Override
    public Observable<Object> bindWechat(Map<String, String> params, String openid) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).bindWechat(params, openid);
    }

    /**
     * Share reporting uses ApiService.fetchHomeData, the same method as reportVideo in
     * DiscoverModel and NomalVideoListModel.
     */
    @Override
    public Observable<BaseJson2<Object>> reportShare(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchHomeData(params);
    }
}
