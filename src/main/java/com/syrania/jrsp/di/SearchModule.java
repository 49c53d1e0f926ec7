package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.VideoTaskContract;
import com.syrania.jrsp.mvp.model.SearchModel;

public class SearchModule {
    private VideoTaskContract.VideoTaskView view;

    public SearchModule(VideoTaskContract.VideoTaskView view) {
        this.view = view;
    }

    /**
     * Exposes SearchModel under the VideoTaskModel contract. The injected instance passes through
     * unchanged.
     */
    VideoTaskContract.VideoTaskModel provideModel(SearchModel model) {
        return model;
    }

    VideoTaskContract.VideoTaskView getView() {
        return this.view;
    }
}
