/*
 * Backs a settings screen with two api/app_set requests: a version check that passes the first
 * returned version entry to the view, and a query for the bound number. Both methods set the
 * shared GlobalConfiguration path and op before building the param map and sign. Both run the call
 * on the io scheduler with up to 3 retries 2 seconds apart and deliver on the main thread, bound
 * to the view's lifecycle. A failed response in either shows the server message as a toast, and
 * transport errors go to the RxErrorHandler.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.BindContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.BindNum;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SettingPresenter extends BasePresenter<BindContract.BindModel, BindContract.SettingView> {


    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public SettingPresenter(BindContract.BindModel model, BindContract.SettingView rootView
            , RxErrorHandler errorHandler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader
            , com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Uses op checkver; the response carries a list of version entries, of which at most one
     * reaches the view.
     */
    public void loadVersionInfo() {
        GlobalConfiguration.requestPath = "api/app_set";
        GlobalConfiguration.requestOp = "checkver";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("sign",UrlBuilder.getSign());
        mModel.requestVersion(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<CheckVersionEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<CheckVersionEntity> json) {
                        if (json.isSuccess()) {
                            List<CheckVersionEntity> versionEntities = json.getData();
                            // A null or empty list shows nothing; otherwise only the first entry
                            // is used, so a two-item list shows item 0 and ignores item 1.
                            if (versionEntities == null) return;
                            if (versionEntities.size() == 0) return;
                            mRootView.showVersionUpdate(versionEntities.get(0));
                        } else {
                            ArmsUtils.makeText(application,json.getMsg());
                        }
                    }
                });
    }

    /**
     * Uses op set and shows the returned bind number object.
     */
    public void loadBindNum() {
        GlobalConfiguration.requestPath = "api/app_set";
        GlobalConfiguration.requestOp = "set";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("sign",UrlBuilder.getSign());
        mModel.requestBindNum(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<BindNum>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<BindNum> json) {
                        if (json.isSuccess()) {
                            BindNum bindNum = json.getData();
                            // Unlike the version check, the data object is passed to the view even
                            // when it is null.
                            mRootView.showBindNum(bindNum);
                        } else {
                            ArmsUtils.makeText(application,json.getMsg());
                        }
                    }
                });
    }

    /**
     * Runs the base teardown, then releases the injected objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
        this.imageLoader = null;
        this.appManager = null;
    }
}
