/*
 * Provides WelcomeModel instances for injection. The factory holds three providers and combines
 * their current values into a new WelcomeModel whenever get() or newInstance() is called. The two
 * methods build the model the same way.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeModelFactory implements Factory<WelcomeModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public WelcomeModelFactory(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static WelcomeModelFactory create(
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
    Provider<com.google.gson.Gson> gsonProvider,
    Provider<Application> applicationProvider) {
    return new WelcomeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Queries the repository-manager, Gson and Application providers in that order and constructs a
   * new WelcomeModel. Nothing is cached on the factory.
   */
  public WelcomeModel newInstance() {
    return new WelcomeModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public WelcomeModel get() {
    return newInstance();
  }
}
