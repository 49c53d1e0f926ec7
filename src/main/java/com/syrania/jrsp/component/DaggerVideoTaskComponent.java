/*
 * Builds the objects a VideoTaskFragment needs and sets its VideoTaskPresenter. build() constructs
 * the component only after both a VideoTaskModule and an AppComponent are set. initialize then
 * wires the providers: three AppComponent values feed a VideoTaskModel, which together with the
 * module yields the contract model. The module also supplies the view, and these plus three more
 * AppComponent values feed the presenter. Model, contract model, view and presenter are each
 * cached once per component, while the AppComponent-backed providers query AppComponent on every
 * get().
 */
package com.syrania.jrsp.component;

import android.app.Application;

import com.syrania.jrsp.di.VideoTaskModule;
import com.syrania.jrsp.di.VideoTaskViewFactory;
import com.syrania.jrsp.mvp.model.VideoTaskModel;
import com.syrania.jrsp.mvp.model.VideoTaskModelFactory;
import com.syrania.jrsp.mvp.presenter.VideoTaskPresenter;
import com.syrania.jrsp.mvp.presenter.VideoTaskPresenterProvider;
import com.syrania.jrsp.mvp.contract.VideoTaskListContract;
import com.syrania.jrsp.mvp.ui.fragment.VideoTaskFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerVideoTaskComponent implements VideoTaskComponent {
  private VideoTaskAppManagerProvider appManagerProvider;

  private VideoTaskGsonProvider gsonProvider;

  private VideoTaskApplicationProvider applicationProvider;

  private javax.inject.Provider<VideoTaskModel> modelProvider;

  private javax.inject.Provider<VideoTaskListContract.VideoTaskListModel> contractModelProvider;

  private javax.inject.Provider<VideoTaskListContract.VideoTaskListView> viewProvider;

  private VideoTaskErrorHandlerProvider errorHandlerProvider;

  private VideoTaskImageLoaderProvider imageLoaderProvider;

  private VideoTaskConfigProvider configProvider;

  private javax.inject.Provider<VideoTaskPresenter> presenterProvider;

  /**
   * Private, so the only way in is build(), which has already rejected a missing module or
   * AppComponent; initialize relies on that and checks nothing itself.
   */
  private DaggerVideoTaskComponent(VideoTaskComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty builder, and its build() throws until both videoTaskModule and
   * appComponent are set.
   */
  public static VideoTaskComponentBuilder builder() {
    return new VideoTaskComponentBuilder();
  }

  /**
   * The nested providers implement the raw Provider type, and this annotation silences the
   * unchecked warnings that come from using them below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final VideoTaskComponentBuilder builder) {
    // Order matters here because factories receive provider fields rather than values, so a field
    // read before it is assigned would be passed as null. That is why the AppComponent providers
    // come first and presenterProvider comes last.
    this.appManagerProvider =
        new VideoTaskAppManagerProvider(builder.appComponent);
    this.gsonProvider = new VideoTaskGsonProvider(builder.appComponent);
    this.applicationProvider = new VideoTaskApplicationProvider(builder.appComponent);
    // DoubleCheck calls the factory only on the first get(), and every later get() on this
    // component returns that same VideoTaskModel.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            VideoTaskModelFactory.create(
                appManagerProvider, gsonProvider, applicationProvider));
    // The fully qualified name is needed because the simple name VideoTaskModelFactory is already
    // imported for the mvp.model factory just above. This one takes the module and the cached
    // model provider.
    this.contractModelProvider =
        dagger.internal.DoubleCheck.provider(
            com.syrania.jrsp.di.VideoTaskModelFactory.create(builder.videoTaskModule, modelProvider));
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(VideoTaskViewFactory.create(builder.videoTaskModule));
    // This provider is not wrapped in DoubleCheck, so each get() goes back to appComponent, and
    // any sharing of the value is up to AppComponent.
    this.errorHandlerProvider =
        new VideoTaskErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new VideoTaskImageLoaderProvider(builder.appComponent);
    this.configProvider = new VideoTaskConfigProvider(builder.appComponent);
    // The presenter is cached, so two fragments injected through one component share it: inject(a)
    // builds it and inject(b) reuses it. A second component from build() gets its own.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            VideoTaskPresenterProvider.create(
                contractModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                configProvider));
  }

  @Override
  public void inject(VideoTaskFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Hands presenterProvider.get() to BaseFragment_MembersInjector.injectMPresenter. It returns the same instance it was given,
   * and inject() discards that return.
   */
  private VideoTaskFragment injectFragment(VideoTaskFragment instance) {
    // DoubleCheck first invokes the presenter factory on the first presenterProvider.get(); later
    // calls return the stored presenter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once with a NullPointerException from checkNotNull, while build()
   * reports an unset field with IllegalStateException.
   */
  public static final class VideoTaskComponentBuilder {
    private VideoTaskModule videoTaskModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private VideoTaskComponentBuilder() {}

    public VideoTaskComponent build() {
      // The module is checked first, so if neither field was set the message names
      // VideoTaskModule.
      if (videoTaskModule == null) {
        throw new IllegalStateException(VideoTaskModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder only inside initialize and keeps no reference to it. Later
      // setter calls therefore leave this component unchanged, and calling build() again yields a
      // separate set of cached instances.
      return new DaggerVideoTaskComponent(this);
    }

    public VideoTaskComponentBuilder videoTaskModule(VideoTaskModule videoTaskModule) {
      this.videoTaskModule = dagger.internal.Preconditions.checkNotNull(videoTaskModule);
      return this;
    }

    public VideoTaskComponentBuilder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The six nested providers share one shape. They keep only the appComponent reference, get()
   * queries appComponent again on every call.
   */
  private static class VideoTaskAppManagerProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    VideoTaskAppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Despite the class name, this supplies the RepositoryManager, which is the first argument to
     * the model factory.
     */
    public com.jess.arms.integration.RepositoryManager get() {
      // checkNotNull turns a null from repositoryManager() into a NullPointerException with this
      // message, so null never reaches the model; the other five get() methods do the same.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoTaskGsonProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    VideoTaskGsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.gson.Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoTaskApplicationProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    VideoTaskApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoTaskErrorHandlerProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    VideoTaskErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoTaskImageLoaderProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    VideoTaskImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoTaskConfigProvider implements javax.inject.Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    VideoTaskConfigProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Despite the class name, this supplies the AppManager from appManager(), which is the last
     * argument to the presenter factory.
     */
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
