/*
 * Keeps the video list view passed to the constructor. It also exposes NomalVideoListModel under
 * the VideoListModel contract. Both accessors are package-private, so only classes in this
 * package, such as the two factories, can call them.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoListContract;
import com.syrania.jrsp.mvp.model.NomalVideoListModel;

//普通视频列表
public class NomalVideoListModule {
    private VideoListContract.VideoListView view;

    public NomalVideoListModule(VideoListContract.VideoListView view) {
        this.view = view;
    }

    VideoListContract.VideoListModel provideModel(NomalVideoListModel model) {
        return model;
    }

    VideoListContract.VideoListView getView() {
        return this.view;
    }
}
