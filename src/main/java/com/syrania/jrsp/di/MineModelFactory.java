/*
 * Passes the MineModel from its provider through MineModule.provideModel to yield the
 * UserInfoContract model. MineComponent caches the result with DoubleCheck; a direct caller of get
 * gets no such caching.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserInfoContract;
import com.syrania.jrsp.mvp.model.MineModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the provider for a MineModel on each get and returns it as UserInfoModel.
 */
public final class MineModelFactory implements Factory<UserInfoContract.UserInfoModel> {
  private final MineModule module;

  /**
   * MineComponent supplies a DoubleCheck-wrapped MineModel here, built from the repository
   * manager, Gson and Application.
   */
  private final Provider<MineModel> provider;

  public MineModelFactory(MineModule module, Provider<MineModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserInfoContract.UserInfoModel get() {
    return provide();
  }

  /**
   * Provider first, then module; a null model makes checkNotNull throw NullPointerException.
   */
  public UserInfoContract.UserInfoModel provide() {
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Plain static constructor; both arguments are stored unchecked.
   */
  public static MineModelFactory create(MineModule module, Provider<MineModel> provider) {
    return new MineModelFactory(module, provider);
  }
}
