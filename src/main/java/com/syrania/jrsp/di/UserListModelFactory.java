/*
 * Serves the UserListContract model by running a UserModel from its provider through
 * UserListModule.provideModel and refusing a null result. No value is kept between calls.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserListContract;
import com.syrania.jrsp.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a UserModel on every get and returns it typed as UserListModel.
 */
public final class UserListModelFactory implements Factory<UserListContract.UserListModel> {
  private final UserListModule module;

  /**
   * Its type is UserModel rather than a list-specific model; the module bridges the two types.
   */
  private final Provider<UserModel> provider;

  public UserListModelFactory(UserListModule module, Provider<UserModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserListContract.UserListModel get() {
    // Factory entry point; all the logic sits in provide.
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public UserListContract.UserListModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory each call, storing both arguments unchecked.
   */
  public static UserListModelFactory create(UserListModule module, Provider<UserModel> provider) {
    return new UserListModelFactory(module, provider);
  }
}
