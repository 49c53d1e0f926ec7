/*
 * Assembles what a MainActivity needs. AppComponent's repository manager, Gson and Application
 * feed a MainModel. MainModule adapts that model to ServiceContract's model and supplies the view.
 * Both go into a MainPresenter with the app-wide error handler, image loader and app manager.
 * initialize builds this chain of providers once per component, and the objects themselves are
 * made lazily on the first inject. build() refuses to run unless both the module and the app
 * component were given.
 */
package com.syrania.jrsp.di.component;

import android.app.Application;

import com.syrania.jrsp.component.MainActivityInjector;
import com.syrania.jrsp.di.MainModule;
import com.syrania.jrsp.mvp.contract.ServiceContract;
import com.syrania.jrsp.mvp.model.MainModel;
import com.syrania.jrsp.mvp.presenter.MainPresenter;
import com.syrania.jrsp.mvp.ui.activity.MainActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a MainActivity to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class DaggerMainComponent implements MainActivityInjector {
  /**
   * Cached through DoubleCheck, so repeated inject calls on one component share a single
   * MainPresenter.
   */
  private Provider<MainPresenter> presenterProvider;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // These are method references, not values, so AppComponent is only asked when a model is first
    // created.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    Provider<MainModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.MainModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The contract model and the view are both cached, so every get() on these providers returns
    // the same instance for this component.
    Provider<ServiceContract.ServiceModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.MainModelFactory.create(builder.mainModule, modelProvider));
    Provider<ServiceContract.ServiceView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.MainViewFactory.create(builder.mainModule));
    Provider<MainPresenter> presenterFactory = () -> new MainPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(MainActivity instance) {
    // Resolving the provider here is what first builds the model, view and presenter, which then
    // goes to BaseActivity_MembersInjector.injectMPresenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private MainModule mainModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public MainActivityInjector build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // checkNotNull rejects null right here, so a null module fails at this call rather than
      // later in build().
      this.mainModule = dagger.internal.Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
