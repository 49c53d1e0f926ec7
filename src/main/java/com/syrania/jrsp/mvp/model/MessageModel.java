/*
 * Fetches the message list. requestMessages gets ApiService from the RepositoryManager and returns
 * its Observable without subscribing, so the caller chooses the threads and unwraps the BaseJson.
 * Gson and Application are kept until onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.MessageContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.MessageEntity;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class MessageModel extends BaseModel implements MessageContract.MessageModel {

    private Gson gson;
    private Application application;

    public MessageModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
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
     * Paging or filtering, if any, comes only from what the caller puts in params.
     */
    @Override
    public Observable<BaseJson<MessageEntity>> requestMessages(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchMessages(params);
    }
}
