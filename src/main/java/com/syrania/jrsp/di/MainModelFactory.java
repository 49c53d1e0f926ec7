/*
 * Feeds MainModel instances from a provider through MainModule.provideModel to serve the
 * ServiceContract model. Each get runs the full chain again, with no memoisation in this class.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.ServiceContract;
import com.syrania.jrsp.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a MainModel on each get and returns it as ServiceModel.
 */
public final class MainModelFactory implements Factory<ServiceContract.ServiceModel> {
  /**
   * Kept for the factory's life; its provideModel decides what object is returned for a given
   * MainModel.
   */
  private final MainModule module;

  private final Provider<MainModel> provider;

  public MainModelFactory(MainModule module, Provider<MainModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ServiceContract.ServiceModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public ServiceContract.ServiceModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory per call, with no checks on its arguments.
   */
  public static MainModelFactory create(MainModule module, Provider<MainModel> provider) {
    return new MainModelFactory(module, provider);
  }
}
