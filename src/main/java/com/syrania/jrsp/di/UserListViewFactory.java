/*
 * Supplies the user-list view held by a UserListModule on each request; get delegates to provide,
 * and create wraps the constructor.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListViewFactory implements Factory<UserListContract.UserListView> {
  private final UserListModule module;

  public UserListViewFactory(UserListModule module) {
    this.module = module;
  }

  @Override
  public UserListContract.UserListView get() {
    return provide();
  }

  /**
   * Rereads module.getView on every call; a null view throws NullPointerException with the message
   * below.
   */
  public UserListContract.UserListView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserListViewFactory create(UserListModule module) {
    return new UserListViewFactory(module);
  }
}
