/*
 * Contract for current and history task lists. The model requests each list and submits a task,
 * all from the common parameter map. The view has one show method per list, each taking an
 * isRefresh flag.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface VideoTaskListContract {
    public interface VideoTaskListView extends IView {
        /**
         * 显示视频任务
         *
         * @param videoTaskEntities 视频任务实体列表
         * @param isRefresh         是否刷新
         */
        void showTasks(List<VideoTaskEntity> videoTaskEntities, boolean isRefresh);

        /**
         * 显示历史视频任务
         *
         * @param videoTaskEntities 视频任务实体列表
         * @param isRefresh         是否刷新
         */
        void showHistoryTasks(List<VideoTaskEntity> videoTaskEntities, boolean isRefresh);
    }

    @SuppressWarnings("unused")
    public interface VideoTaskListModel extends IModel {
        Observable<BaseJson<VideoTaskEntity>> requestTasks(Map<String, String> commonParams);

        /**
         * Emits the same wrapper and entity type as requestTasks, so both lists share
         * VideoTaskEntity.
         */
        Observable<BaseJson<VideoTaskEntity>> requestHistoryTasks(Map<String, String> commonParams);

        /**
         * The result is typed as BaseJson<Object>, so no task entity comes back.
         */
        Observable<BaseJson<Object>> submitTask(Map<String, String> commonParams);
    }
}
