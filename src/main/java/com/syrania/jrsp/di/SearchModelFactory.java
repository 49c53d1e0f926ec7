/*
 * A Dagger-style factory that exposes SearchModel under the VideoTaskModel contract. Each get()
 * pulls a SearchModel from the provider, passes it unchanged through SearchModule.provideModel,
 * and throws NullPointerException if the result is null. It caches nothing, so instance sharing
 * depends on the provider.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoTaskContract;
import com.syrania.jrsp.mvp.model.SearchModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchModelFactory implements Factory<VideoTaskContract.VideoTaskModel> {
    private final SearchModule module;
    private final Provider<SearchModel> modelProvider;

    public SearchModelFactory(SearchModule module, Provider<SearchModel> modelProvider) {

        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static SearchModelFactory create(SearchModule module, Provider<SearchModel> modelProvider) {
        return new SearchModelFactory(module, modelProvider);
    }

    @Override
    public VideoTaskContract.VideoTaskModel get() {
        return provideModel();
    }

    public VideoTaskContract.VideoTaskModel provideModel() {
        // A new provider lookup happens on each call.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
