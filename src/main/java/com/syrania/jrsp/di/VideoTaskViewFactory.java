/*
 * Supplies the video-task list view held by a VideoTaskModule on each request; get delegates to
 * provide, and create wraps the constructor.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoTaskListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoTaskViewFactory implements Factory<VideoTaskListContract.VideoTaskListView> {
  private final VideoTaskModule module;

  public VideoTaskViewFactory(VideoTaskModule module) {
    this.module = module;
  }

  @Override
  public VideoTaskListContract.VideoTaskListView get() {
    return provide();
  }

  /**
   * Each call rereads module.getView; a null view throws NullPointerException with the message
   * below.
   */
  public VideoTaskListContract.VideoTaskListView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoTaskViewFactory create(VideoTaskModule module) {
    return new VideoTaskViewFactory(module);
  }
}
