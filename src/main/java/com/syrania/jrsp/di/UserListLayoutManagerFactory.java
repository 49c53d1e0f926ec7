/*
 * Supplies the user-list layout manager by calling UserListModule.provideLayoutManager on each
 * request; get delegates to provide.
 */
package com.syrania.jrsp.di;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final UserListModule module;

  public UserListLayoutManagerFactory(UserListModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provide();
  }

  /**
   * Each call yields a new two-column GridLayoutManager; a null result would throw
   * NullPointerException.
   */
  public RecyclerView.LayoutManager provide() {
    return Preconditions.checkNotNull(
        module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserListLayoutManagerFactory create(UserListModule module) {
    return new UserListLayoutManagerFactory(module);
  }
}
