/*
 * Builds the objects a WelcomeActivity needs and sets its WelcomePresenter. A WelcomeModule and an
 * AppComponent must both reach the builder before build() succeeds. The WelcomeModel is built from
 * three AppComponent values, and the module turns it into the DownloadContract model while also
 * supplying the DownloadContract view. These, plus three further AppComponent values, produce the
 * presenter. The model, contract model, view and presenter are each kept once per component, while
 * AppComponent values are re-read on every get().
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.WelcomeModule;
import com.syrania.jrsp.di.WelcomeViewFactory;
import com.syrania.jrsp.mvp.model.WelcomeModel;
import com.syrania.jrsp.mvp.model.WelcomeModelFactory;
import com.syrania.jrsp.mvp.presenter.WelcomePresenter;
import com.syrania.jrsp.mvp.presenter.WelcomePresenterFactory;
import com.syrania.jrsp.mvp.contract.DownloadContract;
import com.syrania.jrsp.mvp.ui.activity.WelcomeActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerWelcomeComponent implements WelcomeComponent {
  private WelcomeAppManagerProvider appManagerProvider;

  private WelcomeGsonProvider gsonProvider;

  private WelcomeApplicationProvider applicationProvider;

  private javax.inject.Provider<WelcomeModel> modelProvider;

  private javax.inject.Provider<DownloadContract.DownloadModel> contractModelProvider;

  private javax.inject.Provider<DownloadContract.DownloadView> viewProvider;

  private WelcomeErrorHandlerProvider errorHandlerProvider;

  private WelcomeImageLoaderProvider imageLoaderProvider;

  private WelcomeConfigProvider configProvider;

  private javax.inject.Provider<WelcomePresenter> presenterProvider;

  /**
   * Only build() calls this, and only after its null checks pass, which is what lets initialize
   * use the builder fields directly.
   */
  private DaggerWelcomeComponent(WelcomeComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * A new builder starts with both fields unset, so build() throws until welcomeModule and
   * appComponent are provided.
   */
  public static WelcomeComponentBuilder builder() {
    return new WelcomeComponentBuilder();
  }

  /**
   * The raw-typed nested providers would otherwise trigger unchecked warnings in the wiring below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final WelcomeComponentBuilder builder) {
    // Each factory is given provider fields, so every field must be assigned before any factory
    // that uses it. The AppComponent providers are therefore created first and the presenter
    // provider last.
    this.appManagerProvider =
        new WelcomeAppManagerProvider(builder.appComponent);
    this.gsonProvider = new WelcomeGsonProvider(builder.appComponent);
    this.applicationProvider = new WelcomeApplicationProvider(builder.appComponent);
    // DoubleCheck builds the WelcomeModel on the first get() and returns that same object on every
    // later call for this component.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            WelcomeModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // The name is fully qualified because WelcomeModelFactory is already imported from mvp.model
    // just above. This one combines the module with the cached model provider.
    this.contractModelProvider =
        dagger.internal.DoubleCheck.provider(
            com.syrania.jrsp.di.WelcomeModelFactory.create(builder.welcomeModule, modelProvider));
    // The view depends only on the module and is cached in the same way.
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(WelcomeViewFactory.create(builder.welcomeModule));
    // Not cached here, so every get() reaches back into appComponent.
    this.errorHandlerProvider =
        new WelcomeErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new WelcomeImageLoaderProvider(builder.appComponent);
    this.configProvider = new WelcomeConfigProvider(builder.appComponent);
    // applicationProvider is the same instance the model factory received, so both use
    // appComponent.application().
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            WelcomePresenterFactory.create(
                contractModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                configProvider));
  }

  @Override
  public void inject(WelcomeActivity activity) {
    injectActivity(activity);
  }

  /**
   * Hands presenterProvider.get() to BaseActivity_MembersInjector.injectMPresenter and returns the instance unchanged.
   * inject() drops that return value.
   */
  private WelcomeActivity injectActivity(WelcomeActivity instance) {
    // The presenter factory runs on the first presenterProvider.get() made here, and later
    // injections reuse the result.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Setters refuse null straight away via checkNotNull, and build() then refuses any field that
   * was never set.
   */
  public static final class WelcomeComponentBuilder {
    private WelcomeModule welcomeModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private WelcomeComponentBuilder() {}

    public WelcomeComponent build() {
      // The module check runs first, so if both are missing only WelcomeModule appears in the
      // message.
      if (welcomeModule == null) {
        throw new IllegalStateException(WelcomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // The new component takes what it needs from the builder in initialize and holds no
      // reference to it. Changing or rebuilding from this builder afterwards creates an
      // independent component.
      return new DaggerWelcomeComponent(this);
    }

    public WelcomeComponentBuilder welcomeModule(WelcomeModule welcomeModule) {
      this.welcomeModule = dagger.internal.Preconditions.checkNotNull(welcomeModule);
      return this;
    }

    public WelcomeComponentBuilder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The six nested providers keep only appComponent. Each get() fetches its value from it on every
   * call.
   */
  private static class WelcomeAppManagerProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WelcomeAppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Contrary to the class name, the value is the RepositoryManager, which is the first argument
     * to the model factory.
     */
    public com.jess.arms.integration.RepositoryManager get() {
      // If repositoryManager() returns null, this throws a NullPointerException with the given
      // message; the remaining get() methods guard their values in the same way.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeGsonProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WelcomeGsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.gson.Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeApplicationProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WelcomeApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeErrorHandlerProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WelcomeErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeImageLoaderProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WelcomeImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeConfigProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    WelcomeConfigProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Contrary to the class name, the value is the AppManager from appManager(), which is the last
     * argument of the presenter factory.
     */
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
