/*
 * Creates UserModel objects from a single RepositoryManager provider. Unlike the other model
 * factories here, no Gson or Application is injected.
 */
package com.syrania.jrsp.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserModel> {
  private final Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider;

  public UserModelFactory(Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static UserModelFactory create(Provider<com.jess.arms.integration.RepositoryManager> repositoryManagerProvider) {
    return new UserModelFactory(repositoryManagerProvider);
  }

  /**
   * Resolves the provider on each call and returns a new UserModel. Nothing is reused between
   * calls.
   */
  public UserModel newInstance() {
    return new UserModel(repositoryManagerProvider.get());
  }

  @Override
  public UserModel get() {
    return newInstance();
  }
}
