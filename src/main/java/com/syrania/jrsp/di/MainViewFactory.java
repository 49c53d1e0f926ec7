/*
 * Supplies the service view from a MainModule on demand; get and the static create helper both
 * lead to provide.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.ServiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewFactory implements Factory<ServiceContract.ServiceView> {
  private final MainModule module;

  public MainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ServiceContract.ServiceView get() {
    return provide();
  }

  /**
   * Each call rereads the module's view; a null one raises NullPointerException with the message
   * below.
   */
  public ServiceContract.ServiceView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainViewFactory create(MainModule module) {
    return new MainViewFactory(module);
  }
}
