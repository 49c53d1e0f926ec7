/*
 * Keeps one DownloadView from construction and returns that same reference from getView;
 * WelcomeViewFactory reads it there.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.DownloadContract;
import com.syrania.jrsp.mvp.model.WelcomeModel;

/**
 * Binds DownloadContract types; provideModel returns the WelcomeModel itself as DownloadModel.
 */
public class WelcomeModule {
    private DownloadContract.DownloadView view;

    /**
     * No null check here; a null view fails later in WelcomeViewFactory.provide.
     */
    public WelcomeModule(DownloadContract.DownloadView view) {
        this.view = view;
    }

    DownloadContract.DownloadModel provideModel(WelcomeModel model) {
        return model;
    }

    DownloadContract.DownloadView getView() {
        return view;
    }
}
