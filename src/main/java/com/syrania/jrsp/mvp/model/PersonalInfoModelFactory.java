/*
 * Produces PersonalInfoModel objects on demand. The factory only stores providers for the
 * repository manager, Gson and Application, and defers every lookup until get() or newInstance()
 * runs. This means building the factory has no side effects on the dependency graph.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoModelFactory implements Factory<PersonalInfoModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public PersonalInfoModelFactory(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static PersonalInfoModelFactory create(
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
    Provider<com.google.gson.Gson> gsonProvider,
    Provider<Application> applicationProvider) {
    return new PersonalInfoModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * No instance is kept, so two calls return two distinct PersonalInfoModel objects. Sharing of
   * the injected RepositoryManager or Gson comes only from the providers' own scoping.
   */
  public PersonalInfoModel newInstance() {
    return new PersonalInfoModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public PersonalInfoModel get() {
    return newInstance();
  }
}
