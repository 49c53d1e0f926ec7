/*
 * Maps each SubmitTaskModel from a provider to the UploadContract model using
 * SubmitTaskModule.provideModel. Every get repeats the provider call and the module call, so any
 * caching has to happen outside this factory.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UploadContract;
import com.syrania.jrsp.mvp.model.SubmitTaskModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Gets a SubmitTaskModel from the provider on every get and hands it back as the UploadModel.
 */
public final class SubmitTaskModelFactory implements Factory<UploadContract.UploadModel> {
  /**
   * Stored as given; its provideModel may return the same object or another, and either non-null
   * result is passed on.
   */
  private final SubmitTaskModule module;

  private final Provider<SubmitTaskModel> provider;

  public SubmitTaskModelFactory(SubmitTaskModule module, Provider<SubmitTaskModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UploadContract.UploadModel get() {
    return provide();
  }

  /**
   * The provider is asked before the module; a null model makes checkNotNull throw
   * NullPointerException.
   */
  public UploadContract.UploadModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; arguments are not checked.
   */
  public static SubmitTaskModelFactory create(SubmitTaskModule module, Provider<SubmitTaskModel> provider) {
    return new SubmitTaskModelFactory(module, provider);
  }
}
