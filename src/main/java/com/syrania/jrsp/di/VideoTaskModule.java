package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoTaskListContract;
import com.syrania.jrsp.mvp.model.VideoTaskModel;

/**
 * Keeps the view as given; provideModel returns the model itself as VideoTaskListModel.
 */
public class VideoTaskModule {
    private VideoTaskListContract.VideoTaskListView view;

    public VideoTaskModule(VideoTaskListContract.VideoTaskListView view) {
        this.view = view;
    }

    VideoTaskListContract.VideoTaskListModel provideModel(VideoTaskModel model) {
        return model;
    }

    VideoTaskListContract.VideoTaskListView getView() {
        return view;
    }
}
