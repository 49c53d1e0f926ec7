/*
 * Builds a SearchPresenter for SearchActivity on first use, from AppComponent services and a
 * SearchModule. The concrete SearchModel reaches the presenter as the VideoTaskContract model, and
 * the module's view as the VideoTaskContract view. Builder gathers the inputs, build() validates
 * them, initialize links cached providers, and inject pulls the result.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.SearchModule;
import com.syrania.jrsp.mvp.contract.VideoTaskContract;
import com.syrania.jrsp.mvp.model.SearchModel;
import com.syrania.jrsp.mvp.presenter.SearchPresenter;
import com.syrania.jrsp.mvp.ui.activity.SearchActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a SearchActivity to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class SearchComponent implements SearchActivityInjector {
  /**
   * After the first inject, holds one presenter shared by every later inject on this component.
   */
  private Provider<SearchPresenter> presenterProvider;

  private SearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    // Built at most once; its inputs come from AppComponent through the lazy method references
    // above.
    Provider<SearchModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.SearchModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module's provideModel receives this cached SearchModel, and its result is what the
    // presenter gets.
    Provider<VideoTaskContract.VideoTaskModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.SearchModelFactory.create(builder.searchModule, modelProvider));
    Provider<VideoTaskContract.VideoTaskView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.SearchViewFactory.create(builder.searchModule));
    // Not cached by itself; a second SearchActivity injected through this component gets the same
    // presenter only because of the DoubleCheck on the next line.
    Provider<SearchPresenter> presenterFactory = () -> new SearchPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(SearchActivity instance) {
    // The first call triggers creation of model, view and presenter; later calls reuse them.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private SearchModule searchModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public SearchActivityInjector build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // A new component per build, so two builds give two separate presenters.
      return new SearchComponent(this);
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = dagger.internal.Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
