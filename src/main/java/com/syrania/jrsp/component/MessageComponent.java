/*
 * Builds a MessagePresenter for MessageFragment on demand, from services of the shared
 * AppComponent and from the view and model hooks of a MessageModule. Builder gathers both inputs,
 * build() checks them, and initialize only links providers together. Nothing is created until
 * inject first asks presenterProvider for a value. Every link is wrapped in DoubleCheck, so each
 * object in the chain is made at most once per component and then reused.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.MessageModule;
import com.syrania.jrsp.mvp.contract.MessageContract;
import com.syrania.jrsp.mvp.model.MessageModel;
import com.syrania.jrsp.mvp.presenter.MessagePresenter;
import com.syrania.jrsp.mvp.ui.fragment.MessageFragment;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a MessageFragment to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class MessageComponent implements MessageFragmentInjector {
  /**
   * Assigned once by initialize and read by every inject; after the first call it holds the cached
   * presenter.
   */
  private Provider<MessagePresenter> presenterProvider;

  private MessageComponent(Builder builder) {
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
    // Concrete model built from the repository manager, Gson and Application, each fetched lazily
    // through the method references above; the contract model below receives this same cached
    // instance.
    Provider<MessageModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.MessageModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    Provider<MessageContract.MessageModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.MessageModelFactory.create(builder.messageModule, modelProvider));
    Provider<MessageContract.MessageView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.MessageViewFactory.create(builder.messageModule));
    // A plain lambda makes a new presenter on each get; only the DoubleCheck on the next line
    // makes, for example, two inject calls on two fragments receive the same presenter.
    Provider<MessagePresenter> presenterFactory = () -> new MessagePresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(MessageFragment instance) {
    // Hands the presenter to the fragment through BaseFragment_MembersInjector; the first call
    // here triggers creation of model, view and presenter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private MessageModule messageModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public MessageFragmentInjector build() {
      if (messageModule == null) {
        throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder's values are read during construction, so setting them again afterwards
      // changes no component already built.
      return new MessageComponent(this);
    }

    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = dagger.internal.Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
