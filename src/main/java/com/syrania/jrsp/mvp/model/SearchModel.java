/*
 * Searches video tasks by title. It gets ApiService from the RepositoryManager and returns the
 * Observable of searchVideoTasks unchanged. Gson and Application are kept until onDestroy clears
 * them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.VideoTaskContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class SearchModel extends BaseModel implements VideoTaskContract.VideoTaskModel {

    private Gson gson;
    private Application application;

    public SearchModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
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
     * The title goes to searchVideoTasks as its own argument, next to the parameter map, and the
     * tasks come back in BaseJson.
     */
    @Override
    public Observable<BaseJson<VideoTaskEntity>> requestTasks(Map<String, String> params, String title) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).searchVideoTasks(params, title);
    }
}
