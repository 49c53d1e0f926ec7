/*
 * Builds the objects a WebActivity needs and sets its WebPresenter. The builder needs a WebModule
 * and an AppComponent. initialize passes three AppComponent values into a WebModel, then combines
 * that model with the module to get a FeedbackContract model. The module also supplies the
 * FeedbackContract view, and together with three more AppComponent values these feed the
 * presenter. Model, contract model, view and presenter are each created once per component and
 * then reused, while values read straight from AppComponent are fetched again on every request.
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.WebModule;
import com.syrania.jrsp.di.WebViewFactory;
import com.syrania.jrsp.mvp.model.WebModel;
import com.syrania.jrsp.mvp.model.WebModelFactory;
import com.syrania.jrsp.mvp.presenter.WebPresenter;
import com.syrania.jrsp.mvp.presenter.WebPresenterFactory;
import com.syrania.jrsp.mvp.contract.FeedbackContract;
import com.syrania.jrsp.mvp.ui.activity.WebActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerWebComponent implements WebComponent {
  private WebAppManagerProvider appManagerProvider;

  private WebGsonProvider gsonProvider;

  private WebApplicationProvider applicationProvider;

  private javax.inject.Provider<WebModel> modelProvider;

  private javax.inject.Provider<FeedbackContract.FeedbackModel> contractModelProvider;

  private javax.inject.Provider<FeedbackContract.FeedbackView> viewProvider;

  private WebErrorHandlerProvider errorHandlerProvider;

  private WebImageLoaderProvider imageLoaderProvider;

  private WebConfigProvider configProvider;

  private javax.inject.Provider<WebPresenter> presenterProvider;

  /**
   * Reachable only through build(), after both required inputs have been confirmed non-null, so
   * initialize reads builder fields without checking them.
   */
  private DaggerWebComponent(WebComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh builder each time, and build() fails until webModule and appComponent are both
   * supplied.
   */
  public static WebComponentBuilder builder() {
    return new WebComponentBuilder();
  }

  /**
   * The nested providers implement raw Provider, and the annotation hides the unchecked warnings
   * caused by using them here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final WebComponentBuilder builder) {
    // Providers are created before anything that takes them, because each factory stores the
    // provider field it is given; swapping the order would hand a later factory null.
    this.appManagerProvider =
        new WebAppManagerProvider(builder.appComponent);
    this.gsonProvider = new WebGsonProvider(builder.appComponent);
    this.applicationProvider = new WebApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck, so the WebModel is made on the first get() and the same one is
    // returned afterwards for this component.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            WebModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // The fully qualified name avoids the imported mvp.model WebModelFactory of the same simple
    // name. This factory derives the FeedbackContract model from the module and the cached
    // WebModel provider.
    this.contractModelProvider =
        dagger.internal.DoubleCheck.provider(
            com.syrania.jrsp.di.WebModelFactory.create(builder.webModule, modelProvider));
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(WebViewFactory.create(builder.webModule));
    // Left unwrapped, so every get() asks appComponent again instead of keeping a copy here.
    this.errorHandlerProvider =
        new WebErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new WebImageLoaderProvider(builder.appComponent);
    this.configProvider = new WebConfigProvider(builder.appComponent);
    // Built last because it takes six providers. It is cached, so calling inject for two
    // activities through one component gives both the same WebPresenter.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            WebPresenterFactory.create(
                contractModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                configProvider));
  }

  @Override
  public void inject(WebActivity activity) {
    injectActivity(activity);
  }

  /**
   * Passes presenterProvider.get() to BaseActivity_MembersInjector.injectMPresenter and returns the same instance. inject()
   * ignores the result.
   */
  private WebActivity injectActivity(WebActivity instance) {
    // The first presenterProvider.get() is when the presenter factory actually runs; after that
    // the stored presenter is returned.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * A null argument to either setter fails immediately with NullPointerException, and a field that
   * was never set fails later in build() with IllegalStateException.
   */
  public static final class WebComponentBuilder {
    private WebModule webModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private WebComponentBuilder() {}

    public WebComponent build() {
      // webModule is tested before appComponent, so with both missing the error names WebModule.
      if (webModule == null) {
        throw new IllegalStateException(WebModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Only initialize reads the builder, and the component keeps no reference to it, so reusing
      // the builder later neither changes this component nor shares its cached objects.
      return new DaggerWebComponent(this);
    }

    public WebComponentBuilder webModule(WebModule webModule) {
      this.webModule = dagger.internal.Preconditions.checkNotNull(webModule);
      return this;
    }

    public WebComponentBuilder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * All six nested providers behave alike. They hold just appComponent, get() asks it anew each
   * time.
   */
  private static class WebAppManagerProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WebAppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The name aside, this returns the RepositoryManager that goes first into
     * WebModelFactory.create.
     */
    public com.jess.arms.integration.RepositoryManager get() {
      // A null from repositoryManager() becomes a NullPointerException carrying this message, and
      // each of the other get() methods applies the same guard.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WebGsonProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WebGsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.gson.Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WebApplicationProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WebApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WebErrorHandlerProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WebErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WebImageLoaderProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WebImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WebConfigProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WebConfigProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * The name aside, this returns the AppManager from appManager(), which is passed as the
     * presenter factory's final argument.
     */
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
