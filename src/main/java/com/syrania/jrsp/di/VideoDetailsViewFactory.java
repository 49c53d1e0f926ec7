/*
 * Supplies the video-details view held by a VideoDetailsModule on each request; get delegates to
 * provide, and create is a static shorthand for the constructor.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoDetailsViewFactory implements Factory<VideoDetailsContract.VideoDetailsView> {
  private final VideoDetailsModule module;

  public VideoDetailsViewFactory(VideoDetailsModule module) {
    this.module = module;
  }

  @Override
  public VideoDetailsContract.VideoDetailsView get() {
    return provide();
  }

  /**
   * Not cached: reads module.getView anew; null makes checkNotNull throw NullPointerException.
   */
  public VideoDetailsContract.VideoDetailsView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoDetailsViewFactory create(VideoDetailsModule module) {
    return new VideoDetailsViewFactory(module);
  }
}
