/*
 * Builds the object graph for UserActivity by hand in the Dagger style. The Builder takes a
 * UserListModule and the AppComponent. initialize creates providers for the model, the view, a
 * User list, the adapter, the layout manager, RxPermissions and the presenter, each wrapped in
 * DoubleCheck so it is made once on first request. inject hands the activity the presenter, the
 * layout manager, the adapter and RxPermissions. Because the list and the adapter are memoized,
 * the presenter and the activity end up holding the same adapter, and the presenter and the
 * adapter hold the same list.
 */
package com.syrania.jrsp.component;

import android.support.v7.widget.RecyclerView;

import com.syrania.jrsp.di.UserListModule;
import com.syrania.jrsp.mvp.contract.UserListContract;
import com.syrania.jrsp.mvp.model.UserModel;
import com.syrania.jrsp.mvp.model.entity.User;
import com.syrania.jrsp.mvp.presenter.UserPresenter;
import com.syrania.jrsp.mvp.presenter.UserPresenterInjector;
import com.syrania.jrsp.mvp.ui.activity.UserActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

/**
 * Wires a UserActivity to its presenter, list, adapter, layout manager and RxPermissions, in the way of
 * DaggerWebComponent. The list is made once, so the presenter and the adapter share it. Instances come
 * only from Builder.build().
 */
public final class DaggerUserComponent implements UserActivityInjector {
  /**
   * One presenter per component, built on the first inject.
   */
  private Provider<UserPresenter> presenterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;
    // Only repositoryManager is pulled from appComponent for the model; UserModelFactory takes no
    // Gson or Application, unlike the models of the other components above.
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider = appComponent::repositoryManager;
    Provider<UserModel> modelProvider = DoubleCheck.provider(
        com.syrania.jrsp.mvp.model.UserModelFactory.create(repositoryManagerProvider));
    Provider<UserListContract.UserListModel> contractModelProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.UserListModelFactory.create(builder.userListModule, modelProvider));
    Provider<UserListContract.UserListView> viewProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.UserListViewFactory.create(builder.userListModule));
    // One list object is made and passed to both the adapter and the presenter, so both work on
    // the same list.
    Provider<List<User>> dataProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.UserListDataFactory.create(builder.userListModule));
    // The adapter is built from the shared list, and DoubleCheck returns this same adapter to the
    // presenter and to the activity.
    this.adapterProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.UserListAdapterFactory.create(builder.userListModule, dataProvider));
    this.layoutManagerProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.UserListLayoutManagerFactory.create(builder.userListModule));
    this.rxPermissionsProvider = DoubleCheck.provider(
        com.syrania.jrsp.di.UserListRxPermissionsFactory.create(builder.userListModule));
    // The presenter is made in two steps: the constructor takes the model and the view, then
    // UserPresenterInjector sets the error handler, adapter, app manager, application and list.
    Provider<UserPresenter> presenterFactory = () -> {
      UserPresenter presenter = new UserPresenter(contractModelProvider.get(), viewProvider.get());
      UserPresenterInjector.injectMembers(presenter, appComponent.rxErrorHandler(), adapterProvider.get(), appComponent.appManager(),
          appComponent.application(), dataProvider.get());
      return presenter;
    };
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(UserActivity instance) {
    // Getting the presenter first builds the adapter and the list, so the later
    // adapterProvider.get returns those same objects.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    com.syrania.jrsp.mvp.ui.activity.UserActivityInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    com.syrania.jrsp.mvp.ui.activity.UserActivityInjector.injectAdapter(instance, adapterProvider.get());
    com.syrania.jrsp.mvp.ui.activity.UserActivityInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  public static final class Builder {
    private UserListModule userListModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and appComponent are required; a missing one throws IllegalStateException.
     */
    public UserActivityInjector build() {
      if (userListModule == null) {
        throw new IllegalStateException(UserListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userListModule(UserListModule userListModule) {
      // A null module throws NullPointerException at once, so build only has to catch a setter
      // that was never called.
      this.userListModule = dagger.internal.Preconditions.checkNotNull(userListModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
