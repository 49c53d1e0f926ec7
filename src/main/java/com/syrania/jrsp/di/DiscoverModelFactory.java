/*
 * Adapts a DiscoverModel supplier into a Factory for the ShortVideoContract model by passing each
 * supplied value through DiscoverModule.provideModel. Nothing is cached here, so two get calls run
 * the provider and the module twice.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.ShortVideoContract;
import com.syrania.jrsp.mvp.model.DiscoverModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a DiscoverModel on each get and returns it as ShortVideoModel.
 */
public final class DiscoverModelFactory implements Factory<ShortVideoContract.ShortVideoModel> {
  /**
   * Never reassigned; a null module surfaces as NullPointerException at the first get, not at
   * construction.
   */
  private final DiscoverModule module;

  private final Provider<DiscoverModel> provider;

  public DiscoverModelFactory(DiscoverModule module, Provider<DiscoverModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ShortVideoContract.ShortVideoModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public ShortVideoContract.ShortVideoModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; every call returns a new factory.
   */
  public static DiscoverModelFactory create(DiscoverModule module, Provider<DiscoverModel> provider) {
    return new DiscoverModelFactory(module, provider);
  }
}
