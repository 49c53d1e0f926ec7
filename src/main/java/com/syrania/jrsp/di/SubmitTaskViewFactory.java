/*
 * Supplies the upload view stored in a SubmitTaskModule on every request; get delegates to
 * provide.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UploadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubmitTaskViewFactory implements Factory<UploadContract.UploadView> {
  private final SubmitTaskModule module;

  public SubmitTaskViewFactory(SubmitTaskModule module) {
    this.module = module;
  }

  @Override
  public UploadContract.UploadView get() {
    return provide();
  }

  /**
   * Rereads module.getView each time rather than caching it; a null view makes checkNotNull throw
   * NullPointerException.
   */
  public UploadContract.UploadView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SubmitTaskViewFactory create(SubmitTaskModule module) {
    return new SubmitTaskViewFactory(module);
  }
}
