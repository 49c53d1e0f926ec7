/*
 * Uploads task files. It gets ApiService from the RepositoryManager and passes the caller's
 * parameter map and a map of request bodies to uploadFiles. Gson and Application are kept until
 * onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.UploadContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SubmitTaskModel extends BaseModel implements UploadContract.UploadModel {

    private Gson gson;
    private Application application;

    public SubmitTaskModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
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
     * Returns the raw ResponseBody rather than a BaseJson wrapper, so the caller reads and parses
     * the body itself.
     */
    @Override
    public Observable<ResponseBody> uploadFiles(Map<String, String> params, Map<String, RequestBody> map) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadFiles(params, map);
    }
}
