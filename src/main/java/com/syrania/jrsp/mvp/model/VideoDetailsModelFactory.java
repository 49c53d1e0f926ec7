/*
 * Supplies VideoDetailsModel instances to Dagger by reading a RepositoryManager, a Gson and the
 * Application from their providers at request time. get() forwards to newInstance(), so there is a
 * single construction path to keep in sync with the model's constructor.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailsModelFactory implements Factory<VideoDetailsModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public VideoDetailsModelFactory(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static VideoDetailsModelFactory create(
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
    Provider<com.google.gson.Gson> gsonProvider,
    Provider<Application> applicationProvider) {
    return new VideoDetailsModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * A new VideoDetailsModel per call. The arguments are fetched left to right, repository manager
   * first, and must match the VideoDetailsModel constructor's parameter order.
   */
  public VideoDetailsModel newInstance() {
    return new VideoDetailsModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public VideoDetailsModel get() {
    return newInstance();
  }
}
