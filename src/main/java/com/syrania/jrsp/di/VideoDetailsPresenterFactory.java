package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoDetailsContract;
import com.syrania.jrsp.mvp.model.VideoDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a VideoDetailsModel on every get and returns that same object as
 * VideoDetailsModel2.
 */
public final class VideoDetailsPresenterFactory implements Factory {
  private final VideoDetailsModule module;

  private final Provider<VideoDetailsModel> provider;

  public VideoDetailsPresenterFactory(VideoDetailsModule module, Provider<VideoDetailsModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public VideoDetailsContract.VideoDetailsModel2 get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public VideoDetailsContract.VideoDetailsModel2 provide() {
    return Preconditions.checkNotNull(
        module.providePresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoDetailsPresenterFactory create(
      VideoDetailsModule module, Provider<VideoDetailsModel> provider) {
    return new VideoDetailsPresenterFactory(module, provider);
  }
}
