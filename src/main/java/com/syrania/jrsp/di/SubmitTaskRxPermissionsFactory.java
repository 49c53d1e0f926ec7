/*
 * Supplies RxPermissions instances by calling SubmitTaskModule.provideRxPermissions on each
 * request; get delegates to provide.
 */
package com.syrania.jrsp.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubmitTaskRxPermissionsFactory implements Factory<RxPermissions> {
  private final SubmitTaskModule module;

  public SubmitTaskRxPermissionsFactory(SubmitTaskModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provide();
  }

  /**
   * Each call yields a fresh RxPermissions because the module constructs one every time; a null
   * result would throw NullPointerException.
   */
  public RxPermissions provide() {
    return Preconditions.checkNotNull(
        module.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static SubmitTaskRxPermissionsFactory create(SubmitTaskModule module) {
    return new SubmitTaskRxPermissionsFactory(module);
  }
}
