/*
 * Builds a PersonalInfoPresenter for PersonalInfoActivity lazily, combining AppComponent services
 * with the view and model hooks of a PersonalInfoModule. Builder collects the two inputs, build()
 * rejects a missing one, and initialize just chains providers. Nothing is created until inject
 * first calls presenterProvider.get(). From then on the cached presenter, contract model and view
 * are reused for the component's life.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.PersonalInfoModule;
import com.syrania.jrsp.mvp.contract.UserProfileContract;
import com.syrania.jrsp.mvp.model.PersonalInfoModel;
import com.syrania.jrsp.mvp.presenter.PersonalInfoPresenter;
import com.syrania.jrsp.mvp.ui.activity.PersonalInfoActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a PersonalInfoActivity to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class PersonalInfoComponent implements PersonalInfoActivityInjector {
  /**
   * Assigned once during construction and read only by inject.
   */
  private Provider<PersonalInfoPresenter> presenterProvider;

  private PersonalInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // Method references postpone each AppComponent call until the model is first needed, not when
    // the component is built.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::gson;
    Provider<Application> applicationProvider = appComponent::application;
    Provider<PersonalInfoModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.PersonalInfoModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The factory is given the cached concrete model, so both the concrete model and the
    // UserProfileContract model are built once per component.
    Provider<UserProfileContract.UserProfileModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.PersonalInfoModelFactory.create(builder.personalInfoModule, modelProvider));
    Provider<UserProfileContract.UserProfileView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.PersonalInfoViewFactory.create(builder.personalInfoModule));
    // The rxErrorHandler, application, imageLoader and appManager calls run when this lambda runs,
    // which is once because of the DoubleCheck below.
    Provider<PersonalInfoPresenter> presenterFactory = () -> new PersonalInfoPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(PersonalInfoActivity instance) {
    // Uses BaseActivity_MembersInjector rather than the fragment variant, since the target is an
    // activity; the first call builds the whole chain.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private PersonalInfoModule personalInfoModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public PersonalInfoActivityInjector build() {
      if (personalInfoModule == null) {
        throw new IllegalStateException(PersonalInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Builder values are read while constructing, so changing them later does not affect this
      // component.
      return new PersonalInfoComponent(this);
    }

    public Builder personalInfoModule(PersonalInfoModule personalInfoModule) {
      this.personalInfoModule = dagger.internal.Preconditions.checkNotNull(personalInfoModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
