/*
 * Provides the settings screen's two calls, a version check and a bind-count lookup. Both get
 * ApiService from the RepositoryManager and return its Observable without subscribing. Gson and
 * Application are kept until onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.BindContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.BindNum;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class SettingModel extends BaseModel implements BindContract.BindModel {

    private Gson gson;
    private Application application;

    public SettingModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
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

    /**
     * Uses the same ApiService.checkVersion call as DiscoverModel.checkVersion and returns a
     * CheckVersionEntity in BaseJson.
     */
    @Override
    public Observable<BaseJson<CheckVersionEntity>> requestVersion(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).checkVersion(params);
    }

    /**
     * The bind count comes in BaseJson2, unlike the BaseJson version check, so the caller unwraps
     * the two differently.
     */
    @Override
    public Observable<BaseJson2<BindNum>> requestBindNum(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchBindNum(params);
    }
}
