/*
 * Builds LoginModel instances for dependency injection by reading a RepositoryManager, Gson and
 * Application from its three stored providers on every get call. It keeps no instance, so each
 * call returns a new LoginModel. Whether the dependencies are shared between models depends on the
 * providers.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModelFactory implements Factory<LoginModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginModelFactory(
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
  public static LoginModelFactory create(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LoginModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public LoginModel createModel() {
    // Reads the providers in the constructor's argument order: repository manager, Gson,
    // application.
    return new LoginModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public LoginModel get() {
    return createModel();
  }
}
