/*
 * Supplies RxPermissions by calling UserListModule.provideRxPermissions on each request; get
 * delegates to provide.
 */
package com.syrania.jrsp.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListRxPermissionsFactory implements Factory<RxPermissions> {
  private final UserListModule module;

  public UserListRxPermissionsFactory(UserListModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provide();
  }

  /**
   * A new RxPermissions is built from the view's activity on every call; a null result would throw
   * NullPointerException.
   */
  public RxPermissions provide() {
    return Preconditions.checkNotNull(
        module.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserListRxPermissionsFactory create(UserListModule module) {
    return new UserListRxPermissionsFactory(module);
  }
}
