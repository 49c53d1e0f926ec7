/*
 * Provides the download request. It gets ApiService from the RepositoryManager and returns the
 * fetchRaw Observable unchanged. Gson and Application are kept until onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.DownloadContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WelcomeModel extends BaseModel implements DownloadContract.DownloadModel {

    private Gson gson;
    private Application application;

    public WelcomeModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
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
     * The Retrofit Response gives the caller the status code and headers along with the raw,
     * unparsed ResponseBody.
     */
    @Override
    public Observable<Response<ResponseBody>> requestDownload(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchRaw(params);
    }
}
