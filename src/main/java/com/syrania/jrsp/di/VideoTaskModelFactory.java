/*
 * Feeds each VideoTaskModel from its provider into VideoTaskModule.provideModel and returns the
 * non-null result as the VideoTaskListContract model. Repeated gets repeat both calls.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoTaskListContract;
import com.syrania.jrsp.mvp.model.VideoTaskModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a VideoTaskModel on every get and returns it typed as VideoTaskListModel.
 */
public final class VideoTaskModelFactory implements Factory<VideoTaskListContract.VideoTaskListModel> {
  private final VideoTaskModule module;

  /**
   * A VideoTaskModel becomes a VideoTaskListModel only through the module, not through this class.
   */
  private final Provider<VideoTaskModel> provider;

  public VideoTaskModelFactory(VideoTaskModule module, Provider<VideoTaskModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public VideoTaskListContract.VideoTaskListModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public VideoTaskListContract.VideoTaskListModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; no null checks on either argument.
   */
  public static VideoTaskModelFactory create(VideoTaskModule module, Provider<VideoTaskModel> provider) {
    return new VideoTaskModelFactory(module, provider);
  }
}
