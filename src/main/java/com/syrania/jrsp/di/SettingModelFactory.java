/*
 * A Dagger-style factory for BindContract.BindModel. Each get() obtains a SettingModel from the
 * provider, passes it through SettingModule.provideModel, and throws NullPointerException on a
 * null result. No caching happens here, so repeated calls return whatever the provider yields.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.BindContract;
import com.syrania.jrsp.mvp.model.SettingModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingModelFactory implements Factory<BindContract.BindModel> {
    private final SettingModule module;
    private final Provider<SettingModel> modelProvider;

    public SettingModelFactory(SettingModule module, Provider<SettingModel> modelProvider) {

        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static SettingModelFactory create(SettingModule module, Provider<SettingModel> modelProvider) {
        return new SettingModelFactory(module, modelProvider);
    }

    @Override
    public BindContract.BindModel get() {
        return provideModel();
    }

    public BindContract.BindModel provideModel() {
        // The provider lookup is repeated for every get() call.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
