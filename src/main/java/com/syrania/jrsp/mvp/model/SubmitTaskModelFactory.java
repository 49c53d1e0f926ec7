/*
 * Turns three providers into SubmitTaskModel instances for Dagger. The factory is stateless beyond
 * its final provider fields, so one factory can serve any number of requests. Each request
 * constructs an independent model.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitTaskModelFactory implements Factory<SubmitTaskModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public SubmitTaskModelFactory(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static SubmitTaskModelFactory create(
    Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
    Provider<com.google.gson.Gson> gsonProvider,
    Provider<Application> applicationProvider) {
    return new SubmitTaskModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Every invocation calls get() on all three providers and passes the results straight to the
   * SubmitTaskModel constructor. The factory does not check or transform them.
   */
  public SubmitTaskModel newInstance() {
    return new SubmitTaskModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public SubmitTaskModel get() {
    return newInstance();
  }
}
