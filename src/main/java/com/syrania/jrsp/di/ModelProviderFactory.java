package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserInfoContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view stored in MineModule. Each get() reads it again, so a null view throws
 * NullPointerException here rather than later.
 */
public final class ModelProviderFactory implements Factory<UserInfoContract.UserInfoView> {
    private final MineModule module;

    public ModelProviderFactory(MineModule module) {

        this.module = module;
    }

    public static ModelProviderFactory create(MineModule module) {
        return new ModelProviderFactory(module);
    }

    @Override
    public UserInfoContract.UserInfoView get() {
        return provideModel();
    }

    public UserInfoContract.UserInfoView provideModel() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
