/*
 * Factory for VideoTaskPresenter that holds six providers and calls their get() only when a
 * presenter is asked for. The constructor and create just store the providers. get delegates to
 * createPresenter, which resolves the model, view, error handler, application, image loader and
 * app manager and passes them to the presenter's constructor. Nothing is cached, so a caller that
 * wants one shared presenter must wrap this factory, for example in DoubleCheck.
 */
package com.syrania.jrsp.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.VideoTaskListContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a VideoTaskPresenter from the task list model and view plus the shared error handler,
 * application, image loader and app manager.
 */
public final class VideoTaskPresenterProvider implements Factory<VideoTaskPresenter> {

    /**
     * Kept unresolved; each createPresenter call runs get() on every provider once, so a
     * non-caching provider gives each presenter its own model or view.
     */
    private final Provider<VideoTaskListContract.VideoTaskListModel> model;
    private final Provider<VideoTaskListContract.VideoTaskListView> view;
    private final Provider<RxErrorHandler> errorHandler;
    private final Provider<Application> application;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
    private final Provider<com.jess.arms.integration.AppManager> appManager;

    public VideoTaskPresenterProvider(Provider<VideoTaskListContract.VideoTaskListModel> model,
                                   Provider<VideoTaskListContract.VideoTaskListView> view,
                                   Provider<RxErrorHandler> errorHandler,
                                   Provider<Application> application,
                                   Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
                                   Provider<com.jess.arms.integration.AppManager> appManager) {
        // Stored as given with no null check; a null provider only fails later, with a
        // NullPointerException inside createPresenter.
        this.model = model;
        this.view = view;
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Static entry point equivalent to the constructor. No provider is resolved here, so it is
     * cheap to call before the dependencies exist.
     */
    public static VideoTaskPresenterProvider create(Provider<VideoTaskListContract.VideoTaskListModel> modelProvider,
                                                 Provider<VideoTaskListContract.VideoTaskListView> rootViewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider,
                                                 Provider<Application> applicationProvider,
                                                 Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
                                                 Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new VideoTaskPresenterProvider(modelProvider, rootViewProvider,
                errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }


    /**
     * Delegates to createPresenter, so every get() yields a fresh presenter instance.
     */
    @Override
    public VideoTaskPresenter get() {
        return createPresenter();
    }

    /**
     * Resolves each provider at this point, in constructor parameter order, and passes the results
     * straight through.
     */
    public VideoTaskPresenter createPresenter() {
        // If any provider's get() throws, no presenter is built and the exception reaches whoever
        // called get().
        return new VideoTaskPresenter(model.get(), view.get(), errorHandler.get(), application.get(), imageLoader.get(), appManager.get());
    }
}
