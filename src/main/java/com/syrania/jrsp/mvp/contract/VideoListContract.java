/*
 * Video list contract. The model requests videos, share info and video details, and can follow a
 * user or like or report a video, all from the common parameter map. The view shows videos with a
 * refresh flag, sets the refreshing state, and displays share info and video details.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.model.entity.VideoDetailsEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface VideoListContract {
    public interface VideoListView extends IView {
        /**
         * isRefresh tells the view whether this batch comes from a refresh.
         */
        void showVideos(List<ShortVideoEntity> videos, boolean isRefresh);


        /**
         * 设置刷新状态
         *
         * @param refreshing 是否正在刷新
         */
        void setRefreshing(boolean refreshing);

        /**
         * @param shareVideoEntity ShareVideoEntity
         */
        void showShareInfo(ShareVideoEntity shareVideoEntity);

        /**
         * showVideoDetails视频评论
         * @param videoDetailsEntity VideoDetailsEntity
         */
        void showVideoDetails(VideoDetailsEntity videoDetailsEntity);
    }

    @SuppressWarnings("unused")
    public interface VideoListModel extends IModel {

        Observable<BaseJson<ShortVideoEntity>> requestVideos(Map<String, String> commonParams);

        Observable<BaseJson2<ShareVideoEntity>> requestShareInfo(Map<String, String> commonParams);

        Observable<BaseJson2<Object>> followUser(Map<String, String> commonParams);

        /**
         * Like uses BaseJson while follow and report use BaseJson2, the same split as in
         * ShortVideoContract.
         */
        Observable<BaseJson<Object>> likeVideo(Map<String, String> commonParams);

        Observable<BaseJson2<Object>> reportVideo(Map<String, String> commonParams);

        /**
         * The entity returned here is the type showVideoDetails accepts.
         */
        Observable<BaseJson2<VideoDetailsEntity>> requestVideoDetails(Map<String, String> commonParams);
    }
}
