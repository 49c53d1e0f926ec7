package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.VideoDetailsEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface VideoDetailsContract {
    public interface VideoDetailsView extends IView {
        /**
         * 显示视频详情回复列表
         *
         * @param videoDetailsEntity VideoDetailsEntity
         */
        void showVideoDetails(VideoDetailsEntity videoDetailsEntity);
    }

    /**
     * bindWechat returns an untyped Observable<Object> and takes the union id as a separate
     * argument. reportShare uses BaseJson2 here, while the ShortVideo and VideoList models wrap
     * likeVideo in BaseJson.
     */
    @SuppressWarnings("unused")
    public interface VideoDetailsModel extends IModel {
        /**
         * @param commonParams 请求参数
         * @return Observable<BaseJson2<VideoDetailsEntity>>
         */
        Observable<BaseJson2<VideoDetailsEntity>> requestVideoDetails(Map<String, String> commonParams);

        /**
         * @param commonParams 请求参数
         * @return Observable<Object>
         */
        Observable<Object> bindWechat(Map<String, String> commonParams, String unionId);

        /**
         * @param commonParams 请求参数
         * @return Observable<BaseJson2<Object>>
         */
        Observable<BaseJson2<Object>> reportShare(Map<String, String> commonParams);
    }
}
