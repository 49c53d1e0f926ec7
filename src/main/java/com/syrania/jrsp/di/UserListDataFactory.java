/*
 * Supplies the user list by calling UserListModule.provideData on each request; get delegates to
 * provide.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.model.entity.User;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListDataFactory implements Factory<List<User>> {
  private final UserListModule module;

  public UserListDataFactory(UserListModule module) {
    this.module = module;
  }

  @Override
  public List<User> get() {
    return provide();
  }

  /**
   * The module returns a new empty ArrayList on each call, so every request gets its own list,
   * never a shared one.
   */
  public List<User> provide() {
    return Preconditions.checkNotNull(
        module.provideData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserListDataFactory create(UserListModule module) {
    return new UserListDataFactory(module);
  }
}
