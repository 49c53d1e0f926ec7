/*
 * Exposes SettingModule's view as the BindContract view through the Factory interface, with a null
 * check on each read.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.BindContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SettingModule.getView() as SettingView, asking the module again on every get.
 */
public final class SettingViewFactory implements Factory<BindContract.SettingView> {
  /**
   * Final; a null module gives NullPointerException from provide, not from the constructor.
   */
  private final SettingModule module;

  public SettingViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public BindContract.SettingView get() {
    return provide();
  }

  /**
   * A null view throws NullPointerException with the message below.
   */
  public BindContract.SettingView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, returning a new factory per call.
   */
  public static SettingViewFactory create(SettingModule module) {
    return new SettingViewFactory(module);
  }
}
