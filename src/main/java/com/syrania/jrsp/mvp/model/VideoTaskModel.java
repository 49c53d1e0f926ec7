/*
 * Provides the calls for a video task list: current tasks, history tasks and task submission. Each
 * method gets ApiService from the RepositoryManager and returns its Observable without
 * subscribing. Gson and Application are kept until onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.VideoTaskListContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class VideoTaskModel extends BaseModel implements VideoTaskListContract.VideoTaskListModel {

    private Gson gson;
    private Application application;

    public VideoTaskModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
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
     * Current tasks come from fetchVideoTask, and history comes from the separate fetchTaskList.
     * Both return BaseJson<VideoTaskEntity>, so one parser handles both.
     */
    @Override
    public Observable<BaseJson<VideoTaskEntity>> requestTasks(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchVideoTask(params);
    }

    @Override
    public Observable<BaseJson<VideoTaskEntity>> requestHistoryTasks(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchTaskList(params);
    }

    /**
     * Submission uses ApiService.fetchStatus, the same method likeVideo uses in DiscoverModel, so
     * params alone decides what the server receives.
     */
    @Override
    public Observable<BaseJson<Object>> submitTask(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchStatus(params);
    }
}
