package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.VideoDetailsModule;
import com.syrania.jrsp.mvp.contract.VideoDetailsContract;
import com.syrania.jrsp.mvp.model.VideoDetailsModel;
import com.syrania.jrsp.mvp.presenter.VideoDetailsPresenter;
import com.syrania.jrsp.mvp.ui.activity.VideoDetailsActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires a VideoDetailsActivity to its presenter, in the way of DaggerWebComponent: the model, the view and the
 * presenter are each made once per component. Instances come only from Builder.build().
 */
public final class DaggerVideoDetailsComponent {
  private Provider<VideoDetailsPresenter> presenterProvider;

  private DaggerVideoDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.b.a.a_2 appComponent = builder.appComponent;
    Provider<com.jess.arms.c.j> repositoryManagerProvider = appComponent::c;
    Provider<com.google.gson.Gson> gsonProvider = appComponent::g;
    Provider<Application> applicationProvider = appComponent::a;
    Provider<VideoDetailsModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.VideoDetailsModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    Provider<VideoDetailsContract.VideoDetailsModel2> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.VideoDetailsPresenterFactory.create(builder.videoDetailsModule, modelProvider));
    Provider<VideoDetailsContract.VideoDetailsView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.VideoDetailsViewFactory.create(builder.videoDetailsModule));
    Provider<VideoDetailsPresenter> presenterFactory = () -> new VideoDetailsPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.d(), appComponent.a(), appComponent.e(), appComponent.b());
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  public void inject(VideoDetailsActivity instance) {
    com.jess.arms.a.d.a(instance, presenterProvider.get());
  }

  public static final class Builder {
    private VideoDetailsModule videoDetailsModule;

    private com.jess.arms.b.a.a_2 appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public DaggerVideoDetailsComponent build() {
      if (videoDetailsModule == null) {
        throw new IllegalStateException(VideoDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.b.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoDetailsComponent(this);
    }

    public Builder videoDetailsModule(VideoDetailsModule videoDetailsModule) {
      this.videoDetailsModule = dagger.internal.Preconditions.checkNotNull(videoDetailsModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.b.a.a_2 appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
