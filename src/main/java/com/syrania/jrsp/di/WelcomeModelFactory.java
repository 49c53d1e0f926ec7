/*
 * Serves the DownloadContract model by taking a WelcomeModel from its provider and handing it to
 * WelcomeModule.provideModel. Each get runs both steps again and keeps no result.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.DownloadContract;
import com.syrania.jrsp.mvp.model.WelcomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a WelcomeModel on each get and returns it as DownloadModel.
 */
public final class WelcomeModelFactory implements Factory<DownloadContract.DownloadModel> {
  private final WelcomeModule module;

  /**
   * The provider decides whether successive WelcomeModel values are shared; this class just
   * forwards them.
   */
  private final Provider<WelcomeModel> provider;

  public WelcomeModelFactory(WelcomeModule module, Provider<WelcomeModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DownloadContract.DownloadModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public DownloadContract.DownloadModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor wrapper; no argument checks, and a new factory per call.
   */
  public static WelcomeModelFactory create(
      WelcomeModule module, Provider<WelcomeModel> provider) {
    return new WelcomeModelFactory(module, provider);
  }
}
