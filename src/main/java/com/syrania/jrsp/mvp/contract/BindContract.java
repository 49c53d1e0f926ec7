package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.BindNum;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The annotation sits on the outer interface, so it covers both SettingView and BindModel.
 * requestBindNum returns BaseJson2, while requestVersion returns BaseJson.
 */
@SuppressWarnings("unused")
public interface BindContract {
    interface SettingView extends IView {
        /**
         * 将绑定的数据显示在View上
         * @param bindNum BindNum
         */
        void showBindNum(BindNum bindNum);

        /**
         * 显示版本更新提示
         * @param newVersion CheckVersionEntity
         */
        void showVersionUpdate(CheckVersionEntity newVersion);
    }

    //1.使用 @SuppressWarnings("unused")使编译器不去检查他没使用的方法
    //2.Model层定义接口,外部只需关心Model层返回的数据,无需关心内部细节,既如何获取该数据
    interface BindModel extends IModel {

        /**
         * 请求网络获得BindNum的实体
         * @param commonParams 请求参数
         * @return 可观察的网络请求
         */
        Observable<BaseJson2<BindNum>> requestBindNum(Map<String, String> commonParams);

        /**
         * 请求网络获得CheckVersionEntity的实体
         * @param commonParams 请求参数
         * @return 可观察的网络请求
         */
        Observable<BaseJson<CheckVersionEntity>> requestVersion(Map<String, String> commonParams);
    }
}
