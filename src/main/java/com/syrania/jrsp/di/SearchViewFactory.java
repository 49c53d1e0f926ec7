/*
 * Supplies the VideoTaskView held by SearchModule. get() returns that same object each time, and
 * throws NullPointerException if the module was constructed with null.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoTaskContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchViewFactory implements Factory<VideoTaskContract.VideoTaskView> {
    private final SearchModule module;

    public SearchViewFactory(SearchModule module) {

        this.module = module;
    }

    public static SearchViewFactory create(SearchModule module) {
        return new SearchViewFactory(module);
    }

    @Override
    public VideoTaskContract.VideoTaskView get() {
        return provideView();
    }

    public VideoTaskContract.VideoTaskView provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
