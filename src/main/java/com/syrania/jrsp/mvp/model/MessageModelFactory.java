package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MessageModel instances for dependency injection, reading a RepositoryManager, Gson and
 * Application from its three stored providers on every get call. No instance is cached, so each
 * get returns a new MessageModel. Whether the dependencies are shared depends on the providers.
 */
public final class MessageModelFactory implements Factory<MessageModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MessageModelFactory(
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
  public static MessageModelFactory create(
      Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MessageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public MessageModel createModel() {
    // Reads the providers in the constructor's argument order: repository manager, Gson,
    // application.
    return new MessageModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  @Override
  public MessageModel get() {
    return createModel();
  }
}
