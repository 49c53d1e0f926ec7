/*
 * Builds the object graph for NomalVideoListActivity by hand in the Dagger style. The Builder
 * collects a NomalVideoListModule and the AppComponent. initialize links providers from
 * AppComponent through the two model factories and the module up to a NomalVideoListPresenter, and
 * inject passes that presenter to the activity. DoubleCheck makes each object lazily on first
 * request and returns it again afterwards, so one component yields one model, one view and one
 * presenter.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.NomalVideoListModule;
import com.syrania.jrsp.mvp.contract.VideoListContract;
import com.syrania.jrsp.mvp.model.NomalVideoListModel;
import com.syrania.jrsp.mvp.presenter.NomalVideoListPresenter;
import com.syrania.jrsp.mvp.ui.activity.NomalVideoListActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a NomalVideoListActivity to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class DaggerNomalVideoListComponent implements NomalVideoListActivityInjector {
  /**
   * Holds the only memoized presenter, and repeated inject calls share it.
   */
  private Provider<NomalVideoListPresenter> presenterProvider;

  private DaggerNomalVideoListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // These references read appComponent on each get, and caching happens only in the DoubleCheck
    // wrappers.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    Provider<NomalVideoListModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.NomalVideoListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The model is exposed under the VideoListContract type, so the presenter depends on the
    // contract and not on NomalVideoListModel.
    Provider<VideoListContract.VideoListModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.NomalVideoListModelFactory.create(builder.nomalVideoListModule, modelProvider));
    Provider<VideoListContract.VideoListView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.NomalVideoListViewFactory.create(builder.nomalVideoListModule));
    // rxErrorHandler, application, imageLoader and appManager are fetched once, when this lambda
    // first runs through presenterProvider.
    Provider<NomalVideoListPresenter> presenterFactory = () -> new NomalVideoListPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(NomalVideoListActivity instance) {
    // The first get here creates the whole chain: the model, then the view, then the presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private NomalVideoListModule nomalVideoListModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public NomalVideoListActivityInjector build() {
      // The checks run in order, so when both are missing the module's message is the one thrown.
      if (nomalVideoListModule == null) {
        throw new IllegalStateException(NomalVideoListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNomalVideoListComponent(this);
    }

    public Builder nomalVideoListModule(NomalVideoListModule nomalVideoListModule) {
      // A null argument fails here with NullPointerException, not later in build.
      this.nomalVideoListModule = dagger.internal.Preconditions.checkNotNull(nomalVideoListModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
