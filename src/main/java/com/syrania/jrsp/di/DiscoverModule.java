/*
 * Keeps the given short-video view and returns it unchanged; provideModel returns a DiscoverModel
 * typed as ShortVideoModel.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.ShortVideoContract;
import com.syrania.jrsp.mvp.model.DiscoverModel;

public class DiscoverModule {
    private ShortVideoContract.ShortVideoView view;

    /**
     * A null view is accepted here and fails later in DiscoverViewFactory.
     */
    public DiscoverModule(ShortVideoContract.ShortVideoView view) {
        this.view = view;

    }

    ShortVideoContract.ShortVideoModel provideModel(DiscoverModel model) {
        return model;
    }

    ShortVideoContract.ShortVideoView getView() {
        return view;
    }

}
