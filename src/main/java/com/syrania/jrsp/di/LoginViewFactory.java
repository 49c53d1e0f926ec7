/*
 * Supplies the login view held by a LoginModule on each request; get delegates to provide, and
 * create is a static shorthand for the constructor.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory<LoginContract.LoginView> {
  private final LoginModule module;

  public LoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.LoginView get() {
    return provide();
  }

  /**
   * Rereads module.getView on every call; a null view throws NullPointerException.
   */
  public LoginContract.LoginView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginViewFactory create(LoginModule module) {
    return new LoginViewFactory(module);
  }
}
