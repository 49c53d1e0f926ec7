/*
 * Supplies the feedback view held by a WebModule on each request; get delegates to provide, and
 * create wraps the constructor.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewFactory implements Factory<FeedbackContract.FeedbackView> {
  private final WebModule module;

  public WebViewFactory(WebModule module) {
    this.module = module;
  }

  @Override
  public FeedbackContract.FeedbackView get() {
    return provide();
  }

  /**
   * Rereads module.getView on every call with no caching; null makes checkNotNull throw
   * NullPointerException.
   */
  public FeedbackContract.FeedbackView provide() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebViewFactory create(WebModule module) {
    return new WebViewFactory(module);
  }
}
