/*
 * Loads the user profile from the api/app_user baseinfo endpoint and shows it in the
 * UserProfileContract view. loadUserInfo sets the shared GlobalConfiguration path and op before
 * building the param map and sign. It runs the call on the io scheduler with up to 3 retries 2
 * seconds apart and delivers on the main thread, bound to the view's lifecycle. onDestroy drops
 * the injected references after the base teardown.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.UserProfileContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PersonalInfoPresenter extends BasePresenter<UserProfileContract.UserProfileModel, UserProfileContract.UserProfileView> {


    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public PersonalInfoPresenter(UserProfileContract.UserProfileModel model, UserProfileContract.UserProfileView rootView
            , RxErrorHandler errorHandler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader
            , com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * A success with null data shows nothing, a failed response shows the server message as a
     * toast, and transport errors go to the RxErrorHandler through ErrorHandleSubscriber.
     */
    public void loadUserInfo() {
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "baseinfo";
        Map<String, String> param = UrlBuilder.getParamMap();
        param.put("sign", UrlBuilder.getSign());
        // The retry repeats the request up to 3 times, 2 seconds apart, before the error reaches
        // the handler.
        mModel.requestProfile(param).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<UserProfile>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson2<UserProfile> json) {
                        if (json.isSuccess()) {
                            UserProfile info = json.getData();
                            if (info == null) return;
                            mRootView.showProfile(info);
                        } else {
                            ArmsUtils.makeText(application, json.getMsg());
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
