/*
 * Builds the object graph for VideoDetailsActivity by hand in the Dagger style. The Builder takes
 * a VideoDetailsModule and the AppComponent. initialize chains providers from AppComponent through
 * VideoDetailsModel and the module to a VideoDetailsPresenter, each wrapped in DoubleCheck so it
 * is made once on first request. Unlike the other components here, this class implements no
 * injector interface: build returns the component itself and inject is a plain public method.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.VideoDetailsModule;
import com.syrania.jrsp.mvp.contract.VideoDetailsContract;
import com.syrania.jrsp.mvp.model.VideoDetailsModel;
import com.syrania.jrsp.mvp.presenter.VideoDetailsPresenter;
import com.syrania.jrsp.mvp.ui.activity.VideoDetailsActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a VideoDetailsActivity to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class DaggerVideoDetailsComponent {
  /**
   * DoubleCheck keeps the single presenter, and every inject call reuses it.
   */
  private Provider<VideoDetailsPresenter> presenterProvider;

  private DaggerVideoDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // These references call appComponent on every get, and caching happens only in the DoubleCheck
    // wrappers.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    Provider<VideoDetailsModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.VideoDetailsModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module exposes the concrete model under VideoDetailsContract, which is what the
    // presenter takes.
    Provider<VideoDetailsContract.VideoDetailsModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.VideoDetailsModelFactory.create(builder.videoDetailsModule, modelProvider));
    Provider<VideoDetailsContract.VideoDetailsView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.VideoDetailsViewFactory.create(builder.videoDetailsModule));
    // rxErrorHandler, application, imageLoader and appManager are read when the presenter is first
    // made.
    Provider<VideoDetailsPresenter> presenterFactory = () -> new VideoDetailsPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  /**
   * Not an override, so callers have to hold the concrete component type to call it.
   */
  public void inject(VideoDetailsActivity instance) {
    // The first call here builds the model, the view and the presenter, in that order.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private VideoDetailsModule videoDetailsModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public DaggerVideoDetailsComponent build() {
      // The module is checked before appComponent, so with both missing the module's message is
      // thrown.
      if (videoDetailsModule == null) {
        throw new IllegalStateException(VideoDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoDetailsComponent(this);
    }

    public Builder videoDetailsModule(VideoDetailsModule videoDetailsModule) {
      // Null fails at once with NullPointerException, before build is reached.
      this.videoDetailsModule = dagger.internal.Preconditions.checkNotNull(videoDetailsModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
