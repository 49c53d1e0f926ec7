/*
 * Builds the object graph for SubmitTaskActivity by hand in the Dagger style. The Builder takes a
 * SubmitTaskModule and the AppComponent. initialize chains providers from AppComponent through
 * SubmitTaskModel and the module to a SubmitTaskPresenter, and adds a separate provider for
 * RxPermissions from the module. inject then sets both on the activity. DoubleCheck wraps every
 * provider, so each object is created lazily once and reused for the life of the component.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.SubmitTaskModule;
import com.syrania.jrsp.mvp.contract.UploadContract;
import com.syrania.jrsp.mvp.model.SubmitTaskModel;
import com.syrania.jrsp.mvp.presenter.SubmitTaskPresenter;
import com.syrania.jrsp.mvp.ui.activity.SubmitTaskActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a SubmitTaskActivity to its presenter and its RxPermissions, in the way of DaggerWebComponent.
 * Instances come only from Builder.build().
 */
public final class DaggerSubmitTaskComponent implements SubmitTaskActivityInjector {
  /**
   * Memoized presenter, shared by every inject call on this component.
   */
  private Provider<SubmitTaskPresenter> presenterProvider;

  /**
   * A separate DoubleCheck provider, so there is one RxPermissions per component, made by the
   * module only when inject first asks.
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  private DaggerSubmitTaskComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // These references call appComponent on every get, and results are cached only by the
    // DoubleCheck wrappers.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    Provider<SubmitTaskModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.SubmitTaskModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module exposes the concrete SubmitTaskModel as UploadContract.UploadModel, the type the
    // presenter takes.
    Provider<UploadContract.UploadModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.SubmitTaskModelFactory.create(builder.submitTaskModule, modelProvider));
    Provider<UploadContract.UploadView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.SubmitTaskViewFactory.create(builder.submitTaskModule));
    // The presenter's remaining arguments come from appComponent at first creation.
    Provider<SubmitTaskPresenter> presenterFactory = () -> new SubmitTaskPresenter(contractModelProvider.get(),
        viewProvider.get(), appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
    // This provider does not depend on the presenter chain, and since both are lazy the order in
    // which they are set up here has no effect.
    this.rxPermissionsProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.SubmitTaskRxPermissionsFactory.create(builder.submitTaskModule));
  }

  @Override
  public void inject(SubmitTaskActivity instance) {
    // The presenter is set first and RxPermissions second, and each get builds its object on the
    // first call.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    com.syrania.jrsp.mvp.ui.activity.SubmitTaskActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  public static final class Builder {
    private SubmitTaskModule submitTaskModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public SubmitTaskActivityInjector build() {
      if (submitTaskModule == null) {
        throw new IllegalStateException(SubmitTaskModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubmitTaskComponent(this);
    }

    public Builder submitTaskModule(SubmitTaskModule submitTaskModule) {
      // A null module throws NullPointerException here, so build only detects a setter that was
      // never called.
      this.submitTaskModule = dagger.internal.Preconditions.checkNotNull(submitTaskModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
