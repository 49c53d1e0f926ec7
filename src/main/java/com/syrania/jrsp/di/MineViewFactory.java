/*
 * Supplies the UserInfoContract view held by a MineModule; MineComponent wraps this factory in
 * DoubleCheck, so there module.getView() is called once.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserInfoContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view stored in MineModule. Each get() reads it again, so a null view throws
 * NullPointerException here rather than later.
 */
public final class MineViewFactory implements Factory<UserInfoContract.UserInfoView> {
    /**
     * The view's only source; the constructor stores it without a null check.
     */
    private final MineModule module;

    public MineViewFactory(MineModule module) {

        this.module = module;
    }

    public static MineViewFactory create(MineModule module) {
        return new MineViewFactory(module);
    }

    @Override
    public UserInfoContract.UserInfoView get() {
        // Delegates to provideView so direct calls and Factory calls share one null check.
        return provideView();
    }

    public UserInfoContract.UserInfoView provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
