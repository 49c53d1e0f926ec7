/*
 * Creates SettingModel objects for injection. It holds three providers and combines their values
 * into a new SettingModel each time one is requested. It shares the same constructor-argument
 * order as the other model factories in this package.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingModelFactory implements Factory<SettingModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public SettingModelFactory(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static SettingModelFactory create(
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
    Provider<com.google.gson.Gson> gsonProvider,
    Provider<Application> applicationProvider) {
    return new SettingModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Builds a fresh SettingModel per call; nothing is memoised. The providers are queried left to
   * right: repository manager, Gson, Application.
   */
  public SettingModel newInstance() {
    return new SettingModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public SettingModel get() {
    return newInstance();
  }
}
