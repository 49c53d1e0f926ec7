/*
 * Builds a MinePresenter for MineFragment on demand, using services from the shared AppComponent
 * and the view and model hooks of a MineModule. Builder gathers both inputs, build() checks them,
 * and initialize only links providers together. The first inject call is what actually creates
 * model, view and presenter. Every link is a DoubleCheck, so each object exists at most once per
 * component.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.MineModule;
import com.syrania.jrsp.mvp.contract.UserInfoContract;
import com.syrania.jrsp.mvp.model.MineModel;
import com.syrania.jrsp.mvp.presenter.MinePresenter;
import com.syrania.jrsp.mvp.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a MineFragment to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class MineComponent implements MineFragmentInjector {
  /**
   * Written once in initialize; after the first inject it returns the same cached presenter to
   * every later call.
   */
  private Provider<MinePresenter> presenterProvider;

  private MineComponent(Builder builder) {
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
    // Concrete model from the repository manager, Gson and Application, each fetched lazily
    // through the method references above.
    Provider<MineModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.MineModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    Provider<UserInfoContract.UserInfoModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.MineModelFactory.create(builder.mineModule, modelProvider));
    Provider<UserInfoContract.UserInfoView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.MineViewFactory.create(builder.mineModule));
    // Each get of this lambda would make a new presenter; the DoubleCheck below makes, say, three
    // inject calls share one.
    Provider<MinePresenter> presenterFactory = () -> new MinePresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(MineFragment instance) {
    // Sets the fragment's presenter through BaseFragment_MembersInjector; the first call here
    // triggers the whole creation chain.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private MineModule mineModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public MineFragmentInjector build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      // checkNotNull throws NullPointerException on a null argument; calling this twice keeps the
      // later module.
      this.mineModule = dagger.internal.Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
