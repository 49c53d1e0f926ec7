/*
 * Supplies the view that NomalVideoListModule was built with. get() returns that same object on
 * every call, and throws NullPointerException if the module was given null.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NomalVideoListViewFactory implements Factory<VideoListContract.VideoListView> {
    private final NomalVideoListModule module;

    public NomalVideoListViewFactory(NomalVideoListModule module) {

        this.module = module;
    }

    public static NomalVideoListViewFactory create(NomalVideoListModule module) {
        return new NomalVideoListViewFactory(module);
    }

    @Override
    public VideoListContract.VideoListView get() {
        return provideView();
    }

    public VideoListContract.VideoListView provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
