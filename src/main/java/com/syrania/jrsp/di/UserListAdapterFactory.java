/*
 * Builds the user-list RecyclerView adapter by taking a List<User> from the injected provider and
 * passing it to UserListModule.provideAdapter; get delegates to provide.
 */
package com.syrania.jrsp.di;

import android.support.v7.widget.RecyclerView;

import com.syrania.jrsp.mvp.model.entity.User;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserListAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final UserListModule module;

  /**
   * Asked once per provide call, not at construction.
   */
  private final Provider<List<User>> provider;

  public UserListAdapterFactory(UserListModule module, Provider<List<User>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provide();
  }

  /**
   * Each call gets the list anew and builds a new adapter around it; a null adapter would throw
   * NullPointerException.
   */
  public RecyclerView.Adapter provide() {
    return Preconditions.checkNotNull(
        module.provideAdapter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserListAdapterFactory create(UserListModule module, Provider<List<User>> provider) {
    return new UserListAdapterFactory(module, provider);
  }
}
