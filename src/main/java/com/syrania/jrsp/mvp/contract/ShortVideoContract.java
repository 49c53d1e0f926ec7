/*
 * Short video feed contract. The model's six requests each take the common parameter map and
 * return an Observable: video list, version check, share info, like, report and follow. The view
 * shows or refreshes videos and shows share info and version updates. It also covers empty,
 * loading and error states.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ShortVideoContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface ShortVideoView extends IView {

        /**
         * 显示分享信息
         *
         * @param shareVideoEntity ShareVideoEntity
         */
        void showShareInfo(ShareVideoEntity shareVideoEntity);

        /**
         * Loading and refresh indicators each come as a start method paired with a finish method:
         * showLoading with hideLoading, startRefresh with finishRefresh.
         */
        void showLoading();

        void startRefresh();

        void finishRefresh();

        /**
         * 显示和刷新数据
         */
        void showVideos(List<ShortVideoEntity> shortVideoEntities, boolean isRefresh);

        /**
         * showEmpty,暂无数据
         */
        void showEmpty();

        void hideLoading();

        void showError();

        /**
         * 显示版本更新
         *
         * @param newVersion CheckVersionEntity
         */
        void showVersionUpdate(CheckVersionEntity newVersion);
    }

    //使用 @SuppressWarnings("unused")使编译器不去检查他没使用的方法
    @SuppressWarnings("unused")
    //Model层定义接口,外部只需关心Model层返回的数据,无需关心内部细节,既如何获取该数据
    interface ShortVideoModel extends IModel {

        /**
         * The list, version check and like use BaseJson, while share info, report and follow use
         * BaseJson2.
         */
        Observable<BaseJson<ShortVideoEntity>> requestShortVideos(Map<String, String> commonParams);
        Observable<BaseJson<CheckVersionEntity>> checkVersion(Map<String, String> commonParams);
        Observable<BaseJson2<ShareVideoEntity>> requestShareInfo(Map<String, String> commonParams);
        Observable<BaseJson<Object>> likeVideo(Map<String, String> commonParams);
        Observable<BaseJson2<Object>> reportVideo(Map<String, String> commonParams);
        Observable<BaseJson2<Object>> followUser(Map<String, String> commonParams);

    }
}
