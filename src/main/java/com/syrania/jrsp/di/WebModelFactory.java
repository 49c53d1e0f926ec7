/*
 * Gets a WebModel from the provider and passes it through WebModule.provideModel to serve the
 * FeedbackContract model, throwing on a null result. Nothing is cached between calls.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.FeedbackContract;
import com.syrania.jrsp.mvp.model.WebModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a WebModel on each get and returns it as FeedbackModel.
 */
public final class WebModelFactory implements Factory<FeedbackContract.FeedbackModel> {
  /**
   * Final and unchecked; a null module shows up as NullPointerException on the first get.
   */
  private final WebModule module;

  private final Provider<WebModel> provider;

  public WebModelFactory(WebModule module, Provider<WebModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FeedbackContract.FeedbackModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public FeedbackContract.FeedbackModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Convenience constructor; each call returns a fresh factory.
   */
  public static WebModelFactory create(WebModule module, Provider<WebModel> provider) {
    return new WebModelFactory(module, provider);
  }
}
