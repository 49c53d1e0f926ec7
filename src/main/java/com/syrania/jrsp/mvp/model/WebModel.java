/*
 * Sends feedback. submitFeedback gets ApiService from the RepositoryManager and returns its
 * Observable unchanged. Gson and Application are kept until onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.FeedbackContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class WebModel extends BaseModel implements FeedbackContract.FeedbackModel {

    private Gson gson;
    private Application application;

    public WebModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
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
     * Feedback goes through ApiService.fetchHomeData, the same method the report and share-report
     * calls use, with the caller's map as the only content.
     */
    @Override
    public Observable<BaseJson2<Object>> submitFeedback(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchHomeData(params);
    }
}
