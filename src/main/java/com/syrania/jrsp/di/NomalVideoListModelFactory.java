/*
 * A Dagger-style factory that supplies the VideoListModel contract. Each get() asks the provider
 * for a NomalVideoListModel and passes it through NomalVideoListModule.provideModel. A null result
 * is rejected with a NullPointerException that carries the given message. Nothing is cached here,
 * so whether repeated calls share one object depends on the provider.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoListContract;
import com.syrania.jrsp.mvp.model.NomalVideoListModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NomalVideoListModelFactory implements Factory<VideoListContract.VideoListModel> {
    private final NomalVideoListModule module;
    private final Provider<NomalVideoListModel> modelProvider;

    public NomalVideoListModelFactory(NomalVideoListModule module, Provider<NomalVideoListModel> modelProvider) {

        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static NomalVideoListModelFactory create(NomalVideoListModule module, Provider<NomalVideoListModel> modelProvider) {
        return new NomalVideoListModelFactory(module, modelProvider);
    }

    @Override
    public VideoListContract.VideoListModel get() {
        return provideModel();
    }

    public VideoListContract.VideoListModel provideModel() {
        // modelProvider.get() runs on every call, and the module only re-types its result.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
