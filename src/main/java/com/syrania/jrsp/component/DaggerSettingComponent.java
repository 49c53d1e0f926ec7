/*
 * Builds the object graph for SettingActivity by hand in the Dagger style. The Builder takes a
 * SettingModule and the AppComponent. initialize chains providers from AppComponent through
 * SettingModel and the module to a SettingPresenter, whose model and view come under BindContract
 * types. Each provider sits inside DoubleCheck, so objects are made on first request and reused
 * afterwards, and inject gives the activity that single presenter.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.SettingModule;
import com.syrania.jrsp.mvp.contract.BindContract;
import com.syrania.jrsp.mvp.model.SettingModel;
import com.syrania.jrsp.mvp.presenter.SettingPresenter;
import com.syrania.jrsp.mvp.ui.activity.SettingActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a SettingActivity to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class DaggerSettingComponent implements SettingActivityInjector {
  /**
   * DoubleCheck keeps one presenter per component, shared by all inject calls.
   */
  private Provider<SettingPresenter> presenterProvider;

  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // Each reference calls appComponent on every get, and only the DoubleCheck layers hold on to
    // results.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    Provider<SettingModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.SettingModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module turns the concrete SettingModel into BindContract.BindModel, the type the
    // presenter takes.
    Provider<BindContract.BindModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.SettingModelFactory.create(builder.settingModule, modelProvider));
    // The view type is BindContract.SettingView, and it is supplied by the module.
    Provider<BindContract.SettingView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.SettingViewFactory.create(builder.settingModule));
    // The four appComponent values are read when the presenter is first created, not during
    // initialize.
    Provider<SettingPresenter> presenterFactory = () -> new SettingPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(SettingActivity instance) {
    // This get triggers creation of the model, the view and the presenter on first use.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private SettingModule settingModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public SettingActivityInjector build() {
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder settingModule(SettingModule settingModule) {
      // Null is rejected right away with NullPointerException, so build only has to detect a
      // setter that was never called.
      this.settingModule = dagger.internal.Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
