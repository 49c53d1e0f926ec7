/*
 * Builds the objects a DiscoverFragment needs. AppComponent's repository manager, Gson and
 * Application feed a DiscoverModel. DiscoverModule turns that model into the ShortVideoContract
 * model and also supplies the view. Both go into a DiscoverPresenter together with the app-wide
 * error handler, image loader and app manager. initialize only links providers, so nothing is
 * created until the first inject call resolves the presenter. Both Builder setters must be called
 * before build().
 */
package com.syrania.jrsp.di.component;

import android.app.Application;

import com.syrania.jrsp.component.DiscoverFragmentInjector;
import com.syrania.jrsp.di.DiscoverModule;
import com.syrania.jrsp.mvp.contract.ShortVideoContract;
import com.syrania.jrsp.mvp.model.DiscoverModel;
import com.syrania.jrsp.mvp.presenter.DiscoverPresenter;
import com.syrania.jrsp.mvp.ui.fragment.DiscoverFragment;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a DiscoverFragment to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class DaggerDiscoverComponent implements DiscoverFragmentInjector {
  /**
   * Set once in initialize and wrapped in DoubleCheck, so every inject on one component hands out
   * the same DiscoverPresenter; a second component gives a different one.
   */
  private Provider<DiscoverPresenter> presenterProvider;

  private DaggerDiscoverComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // Method references defer each AppComponent call until a provider's get() runs, so assembling
    // the graph resolves nothing.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    // DoubleCheck keeps the first result, so the contract model built below always wraps this one
    // DiscoverModel.
    Provider<DiscoverModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.DiscoverModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    Provider<ShortVideoContract.ShortVideoModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.DiscoverModelFactory.create(builder.discoverModule, modelProvider));
    Provider<ShortVideoContract.ShortVideoView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.DiscoverViewFactory.create(builder.discoverModule));
    // The lambda reads the AppComponent's shared objects each time it runs; the DoubleCheck on the
    // next line makes it run only once.
    Provider<DiscoverPresenter> presenterFactory = () -> new DiscoverPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(DiscoverFragment instance) {
    // The first call builds model, view and presenter through the cached providers; later calls
    // pass the same presenter to BaseFragment_MembersInjector.injectMPresenter again.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private DiscoverModule discoverModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public DiscoverFragmentInjector build() {
      if (discoverModule == null) {
        throw new IllegalStateException(DiscoverModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscoverComponent(this);
    }

    public Builder discoverModule(DiscoverModule discoverModule) {
      // checkNotNull fails at this call on a null argument, so build() only has to catch a setter
      // that was never called.
      this.discoverModule = dagger.internal.Preconditions.checkNotNull(discoverModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
