/*
 * Builds the object graph for LoginActivity by hand in the Dagger style. The Builder takes a
 * LoginModule and the app's AppComponent. initialize then chains providers from AppComponent
 * through the model factories and the module to a LoginPresenter, and inject hands that presenter
 * to the activity. Every provider is wrapped in DoubleCheck, so nothing is made until it is first
 * asked for, and later calls return the same instance.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.LoginModule;
import com.syrania.jrsp.mvp.contract.LoginContract;
import com.syrania.jrsp.mvp.model.LoginModel;
import com.syrania.jrsp.mvp.presenter.LoginPresenter;
import com.syrania.jrsp.mvp.ui.activity.LoginActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a LoginActivity to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class DaggerLoginComponent implements LoginActivityInjector {
  /**
   * Memoized by DoubleCheck, so every inject call on one component gets the same presenter.
   */
  private Provider<LoginPresenter> presenterProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // These method references ask appComponent on every get, and only the DoubleCheck wrappers
    // below cache anything.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    Provider<LoginModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.LoginModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module wraps the concrete LoginModel, so the presenter sees only the LoginContract type.
    Provider<LoginContract.LoginModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.LoginModelFactory.create(builder.loginModule, modelProvider));
    Provider<LoginContract.LoginView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.LoginViewFactory.create(builder.loginModule));
    // The remaining presenter arguments are read from appComponent when the presenter is first
    // built, not when initialize runs.
    Provider<LoginPresenter> presenterFactory = () -> new LoginPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(LoginActivity instance) {
    // Calling get here is what first builds the model, the view and the presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private LoginModule loginModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public LoginActivityInjector build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // checkNotNull throws NullPointerException at once for a null argument, before build is ever
      // reached.
      this.loginModule = dagger.internal.Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
