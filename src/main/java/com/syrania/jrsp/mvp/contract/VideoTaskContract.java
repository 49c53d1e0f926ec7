/*
 * requestTasks takes the parameter map plus a separate type string and emits BaseJson of
 * VideoTaskEntity. The view shows the task list with a refresh flag and sets the refreshing state.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface VideoTaskContract {
    public interface VideoTaskView extends IView {
        /**
         * 刷新和显示视频任务
         *
         * @param videoTaskEntities VideoTaskEntity
         * @param isRefresh         判断是否刷新
         */
        void showTasks(List<VideoTaskEntity> videoTaskEntities, boolean isRefresh);

        /**
         * 设置刷新状态
         *
         * @param refreshing 是否刷新
         */
        void setRefreshing(boolean refreshing);
    }

    @SuppressWarnings("unused")
    public interface VideoTaskModel extends IModel {
        /**
         * type travels as its own argument rather than inside params.
         */
        Observable<BaseJson<VideoTaskEntity>> requestTasks(Map<String, String> params, String type);
    }
}
