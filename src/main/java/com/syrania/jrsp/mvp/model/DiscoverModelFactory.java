/*
 * Builds DiscoverModel instances for dependency injection. It stores three providers, and on each
 * get it pulls a RepositoryManager, Gson and Application from them and passes them to a new
 * DiscoverModel. Nothing is cached here, so every get call returns a distinct model, while whether
 * the dependencies inside are shared depends on the providers.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverModelFactory implements Factory<DiscoverModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DiscoverModelFactory(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static DiscoverModelFactory create(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DiscoverModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Reads the providers in the constructor's argument order: repository manager, Gson,
   * application.
   */
  public DiscoverModel createModel() {
    return new DiscoverModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public DiscoverModel get() {
    return createModel();
  }
}
