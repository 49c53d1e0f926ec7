/*
 * Bridges a VideoDetailsModel provider to the VideoDetailsContract model through
 * VideoDetailsModule.provideModel, rejecting a null result. It caches nothing, so callers that
 * need one instance per scope have to wrap it.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoDetailsContract;
import com.syrania.jrsp.mvp.model.VideoDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a VideoDetailsModel on every get and returns that same object as
 * VideoDetailsModel.
 */
public final class VideoDetailsModelFactory implements Factory<VideoDetailsContract.VideoDetailsModel> {
  private final VideoDetailsModule module;

  /**
   * Asked once per provide call; an exception it throws passes straight out of get.
   */
  private final Provider<VideoDetailsModel> provider;

  public VideoDetailsModelFactory(VideoDetailsModule module, Provider<VideoDetailsModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public VideoDetailsContract.VideoDetailsModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public VideoDetailsContract.VideoDetailsModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; each call makes a new factory.
   */
  public static VideoDetailsModelFactory create(
      VideoDetailsModule module, Provider<VideoDetailsModel> provider) {
    return new VideoDetailsModelFactory(module, provider);
  }
}
