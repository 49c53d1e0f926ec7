/*
 * Supplies NomalVideoListModel instances to Dagger. It keeps three providers and resolves them
 * only when a model is requested, never at construction. The static create method and the
 * constructor are interchangeable ways to build the factory.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NomalVideoListModelFactory implements Factory<NomalVideoListModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public NomalVideoListModelFactory(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static NomalVideoListModelFactory create(
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
    Provider<com.google.gson.Gson> gsonProvider,
    Provider<Application> applicationProvider) {
    return new NomalVideoListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Each call resolves all three providers afresh and builds a new NomalVideoListModel. Java
   * evaluates the arguments left to right, so the repository manager is fetched first and the
   * Application last.
   */
  public NomalVideoListModel newInstance() {
    return new NomalVideoListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public NomalVideoListModel get() {
    return newInstance();
  }
}
