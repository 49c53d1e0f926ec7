package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MainModel instances for dependency injection, reading a RepositoryManager, Gson and
 * Application from its three stored providers on every get call. It keeps no instance, so each get
 * returns a new MainModel built from whatever the providers supply at that moment.
 */
public final class MainModelFactory implements Factory<MainModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainModelFactory(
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
  public static MainModelFactory create(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MainModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public MainModel createModel() {
    // Reads the providers in the constructor's argument order: repository manager, Gson,
    // application.
    return new MainModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public MainModel get() {
    return createModel();
  }
}
