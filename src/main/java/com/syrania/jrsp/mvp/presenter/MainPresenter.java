/*
 * Presenter for the service screen that issues no requests itself: it only holds the injected
 * model, view and collaborators, and releases them in onDestroy.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.ServiceContract;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MainPresenter extends BasePresenter<ServiceContract.ServiceModel, ServiceContract.ServiceView> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    private com.jess.arms.integration.AppManager mAppManager;

    /**
     * The model and view go to BasePresenter; the remaining four collaborators are only stored
     * here.
     */
    public MainPresenter(ServiceContract.ServiceModel model, ServiceContract.ServiceView rootView,
                                    RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader,
                                    com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }


    /**
     * The base teardown runs first, then the four stored references are set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
