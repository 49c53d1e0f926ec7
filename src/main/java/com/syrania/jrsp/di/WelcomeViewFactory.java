/*
 * Supplies the download view held by a WelcomeModule on each request; get delegates to provide,
 * and create wraps the constructor.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.DownloadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeViewFactory implements Factory<DownloadContract.DownloadView> {
  private final WelcomeModule module;

  public WelcomeViewFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public DownloadContract.DownloadView get() {
    return provide();
  }

  /**
   * Rereads module.getView on every call with no caching; null makes checkNotNull throw
   * NullPointerException.
   */
  public DownloadContract.DownloadView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeViewFactory create(WelcomeModule module) {
    return new WelcomeViewFactory(module);
  }
}
