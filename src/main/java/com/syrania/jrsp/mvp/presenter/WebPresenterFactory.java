/*
 * Builds WebPresenter instances for Dagger's injection graph. The constructor or the static create
 * stores six providers. Each call to get goes through createPresenter, which pulls one value from
 * every provider and passes them to the WebPresenter constructor. The model and view come from
 * FeedbackContract types. No presenter is cached, so each get yields a new WebPresenter built from
 * whatever the providers return at that moment.
 */
package com.syrania.jrsp.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.FeedbackContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WebPresenterFactory implements Factory<WebPresenter>{
    private final Provider<FeedbackContract.FeedbackModel> model;
    private final Provider<FeedbackContract.FeedbackView> view;
    private final Provider<RxErrorHandler> errorHandler;
    private final Provider<Application> application;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
    private final Provider<com.jess.arms.integration.AppManager> appManager;

    public WebPresenterFactory(Provider<FeedbackContract.FeedbackModel> model, Provider<FeedbackContract.FeedbackView> view, Provider<RxErrorHandler> errorHandler, Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader, Provider<com.jess.arms.integration.AppManager> appManager) {

        this.model = model;
        this.view = view;
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    public static WebPresenterFactory create(Provider<FeedbackContract.FeedbackModel> model, Provider<FeedbackContract.FeedbackView> view, Provider<RxErrorHandler> errorHandler, Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader, Provider<com.jess.arms.integration.AppManager> appManager) {
        return new WebPresenterFactory(model, view, errorHandler, application, imageLoader, appManager);
    }

    @Override
    public WebPresenter get() {
        return createPresenter();
    }

    /**
     * Providers are resolved left to right: model, view, error handler, application, image loader,
     * app manager. If any provider throws, the build stops before a presenter exists.
     */
    public WebPresenter createPresenter() {
        return new WebPresenter(model.get(), view.get(), errorHandler.get(), application.get(), imageLoader.get(), appManager.get());
    }
}
