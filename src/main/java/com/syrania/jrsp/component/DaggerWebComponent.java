package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.WebModule;
import com.syrania.jrsp.di.module.WebProvideModelFactory;
import com.syrania.jrsp.di.WebViewFactory;
import com.syrania.jrsp.mvp.model.WebModel;
import com.syrania.jrsp.mvp.model.WebModelFactory;
import com.syrania.jrsp.mvp.presenter.WebPresenter;
import com.syrania.jrsp.mvp.presenter.WebPresenterFactory;
import com.syrania.jrsp.mvp.contract.WebContract;
import com.syrania.jrsp.mvp.ui.activity.WebActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires a WebActivity to its presenter. Only WebComponentBuilder.build() can create one, because
 * the constructor is private.
 */
public final class DaggerWebComponent implements WebComponent {
  private WebAppManagerProvider appManagerProvider;

  private WebGsonProvider gsonProvider;

  private WebApplicationProvider applicationProvider;

  private javax.a.a_2<WebModel> modelProvider;

  private javax.a.a_2<WebContract.Model> contractModelProvider;

  private javax.a.a_2<WebContract.View> viewProvider;

  private WebErrorHandlerProvider errorHandlerProvider;

  private WebImageLoaderProvider imageLoaderProvider;

  private WebConfigProvider configProvider;

  private javax.a.a_2<WebPresenter> presenterProvider;

  private DaggerWebComponent(WebComponentBuilder builder) {
    initialize(builder);
  }

  public static WebComponentBuilder builder() {
    return new WebComponentBuilder();
  }

  /**
   * Creation order follows dependencies. The appComponent-backed providers come before
   * modelProvider, modelProvider comes before contractModelProvider, and presenterProvider comes
   * last. Reordering would hand a factory a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final WebComponentBuilder builder) {
    this.appManagerProvider =
        new WebAppManagerProvider(builder.appComponent);
    this.gsonProvider = new WebGsonProvider(builder.appComponent);
    this.applicationProvider = new WebApplicationProvider(builder.appComponent);
    this.modelProvider =
        a.a.a_2.a(
            WebModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // Uses builder.webModule, which build() guarantees is non-null.
    this.contractModelProvider =
        a.a.a_2.a(
            WebProvideModelFactory.create(builder.webModule, modelProvider));
    this.viewProvider =
        a.a.a_2.a(WebViewFactory.create(builder.webModule));
    this.errorHandlerProvider =
        new WebErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new WebImageLoaderProvider(builder.appComponent);
    this.configProvider = new WebConfigProvider(builder.appComponent);
    // applicationProvider also feeds the model factory, so both sides draw on appComponent.a().
    this.presenterProvider =
        a.a.a_2.a(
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
   * Passes presenterProvider.b() to com.jess.arms.a.d.a and returns the same instance. inject()
   * ignores the result.
   */
  private WebActivity injectActivity(WebActivity instance) {
    com.jess.arms.a.d.a(instance, presenterProvider.b());
    return instance;
  }

  public static final class WebComponentBuilder {
    private WebModule webModule;

    private com.jess.arms.b.a.a_2 appComponent;

    private WebComponentBuilder() {}

    /**
     * webModule and appComponent must both be set. Otherwise this throws IllegalStateException
     * naming the missing type, and nothing is built. Repeated calls yield separate components.
     */
    public WebComponent build() {
      if (webModule == null) {
        throw new IllegalStateException(WebModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.b.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebComponent(this);
    }

    public WebComponentBuilder webModule(WebModule webModule) {
      this.webModule = a.a.d.a(webModule);
      return this;
    }

    /**
     * Required. build() fails while this is unset.
     */
    public WebComponentBuilder appComponent(com.jess.arms.b.a.a_2 appComponent) {
      this.appComponent = a.a.d.a(appComponent);
      return this;
    }
  }

  /**
   * All six nested providers behave alike. They hold just appComponent, get() asks it anew each
   * time, and b() delegates to get().
   */
  private static class WebAppManagerProvider implements javax.a.a_2 {
    private final com.jess.arms.b.a.a_2 appComponent;

    WebAppManagerProvider(com.jess.arms.b.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.c.j get() {
      return a.a.d.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object b() {
      return get();
    }
  }

  private static class WebGsonProvider implements javax.a.a_2 {
    private final com.jess.arms.b.a.a_2 appComponent;

    WebGsonProvider(com.jess.arms.b.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.gson.e get() {
      return a.a.d.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object b() {
      return get();
    }
  }

  private static class WebApplicationProvider implements javax.a.a_2 {
    private final com.jess.arms.b.a.a_2 appComponent;

    WebApplicationProvider(com.jess.arms.b.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public Application get() {
      return a.a.d.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object b() {
      return get();
    }
  }

  private static class WebErrorHandlerProvider implements javax.a.a_2 {
    private final com.jess.arms.b.a.a_2 appComponent;

    WebErrorHandlerProvider(com.jess.arms.b.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler get() {
      return a.a.d.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object b() {
      return get();
    }
  }

  private static class WebImageLoaderProvider implements javax.a.a_2 {
    private final com.jess.arms.b.a.a_2 appComponent;

    WebImageLoaderProvider(com.jess.arms.b.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.http.imageloader.c get() {
      return a.a.d.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object b() {
      return get();
    }
  }

  private static class WebConfigProvider implements javax.a.a_2 {
    private final com.jess.arms.b.a.a_2 appComponent;

    WebConfigProvider(com.jess.arms.b.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.c.d get() {
      return a.a.d.a(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object b() {
      return get();
    }
  }
}
