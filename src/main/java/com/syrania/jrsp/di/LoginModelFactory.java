/*
 * Turns each LoginModel from the supplier into the LoginContract model through
 * LoginModule.provideModel, checking that the result is non-null. There is no caching: every get
 * repeats both calls.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.LoginContract;
import com.syrania.jrsp.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a LoginModel on each get and returns it as LoginModel.
 */
public final class LoginModelFactory implements Factory<LoginContract.LoginModel> {
  private final LoginModule module;

  /**
   * Read on every provide; whether it returns a fresh or a shared LoginModel is decided by the
   * provider itself.
   */
  private final Provider<LoginModel> provider;

  public LoginModelFactory(LoginModule module, Provider<LoginModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LoginContract.LoginModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public LoginContract.LoginModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equal to the constructor; it does no null checks.
   */
  public static LoginModelFactory create(LoginModule module, Provider<LoginModel> provider) {
    return new LoginModelFactory(module, provider);
  }
}
