/*
 * Supplies the short-video view by asking a DiscoverModule on each request; get simply delegates
 * to provide.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.ShortVideoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoverViewFactory implements Factory<ShortVideoContract.ShortVideoView> {
  private final DiscoverModule module;

  public DiscoverViewFactory(DiscoverModule module) {
    this.module = module;
  }

  @Override
  public ShortVideoContract.ShortVideoView get() {
    return provide();
  }

  /**
   * No caching: each call rereads module.getView, and a null result makes checkNotNull throw
   * NullPointerException with the given message.
   */
  public ShortVideoContract.ShortVideoView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiscoverViewFactory create(DiscoverModule module) {
    return new DiscoverViewFactory(module);
  }
}
