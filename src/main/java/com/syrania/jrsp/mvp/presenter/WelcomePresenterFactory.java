/*
 * Builds WelcomePresenter instances for Dagger. The constructor or the static create stores six
 * providers, and get delegates to createPresenter, which pulls one value from each provider and
 * hands them to the WelcomePresenter constructor. The model and view come from DownloadContract
 * types. Nothing is cached, so every get yields a new presenter from whatever the providers return
 * at that moment.
 */
package com.syrania.jrsp.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.DownloadContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WelcomePresenterFactory implements Factory<WelcomePresenter> {

    /**
     * Each field holds a Provider rather than a value, so resolving waits until createPresenter
     * runs and happens again on every call.
     */
    private final Provider<DownloadContract.DownloadModel> model;
    private final Provider<DownloadContract.DownloadView> view;
    private final Provider<RxErrorHandler> errorHandler;
    private final Provider<Application> application;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
    private final Provider<com.jess.arms.integration.AppManager> appManager;

    public WelcomePresenterFactory(Provider<DownloadContract.DownloadModel> model,
                                   Provider<DownloadContract.DownloadView> view,
                                   Provider<RxErrorHandler> errorHandler,
                                   Provider<Application> application,
                                   Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
                                   Provider<com.jess.arms.integration.AppManager> appManager) {
        this.model = model;
        this.view = view;
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Does the same as the constructor under a static name. The parameter names differ, but the
     * arguments are passed through in the same order, so rootViewProvider becomes the view field.
     */
    public static WelcomePresenterFactory create(Provider<DownloadContract.DownloadModel> modelProvider,
                                                 Provider<DownloadContract.DownloadView> rootViewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider,
                                                 Provider<Application> applicationProvider,
                                                 Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                 Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new WelcomePresenterFactory(modelProvider, rootViewProvider,
                errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }


    @Override
    public WelcomePresenter get() {
        return createPresenter();
    }

    /**
     * Provider values are taken left to right. If any provider throws, no presenter is built.
     */
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter(model.get(), view.get(), errorHandler.get(), application.get(), imageLoader.get(), appManager.get());
    }
}
