package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoDetailsContract;
import com.syrania.jrsp.mvp.model.VideoDetailsModel;

/**
 * Keeps the view as given; provideModel returns the model itself as VideoDetailsModel.
 */
public class VideoDetailsModule {
    private VideoDetailsContract.VideoDetailsView view;

    public VideoDetailsModule(VideoDetailsContract.VideoDetailsView view) {
        this.view = view;
    }

    VideoDetailsContract.VideoDetailsModel provideModel(VideoDetailsModel model) {
        return model;
    }

    VideoDetailsContract.VideoDetailsView getView() {
        return view;
    }
}
