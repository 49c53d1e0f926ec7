/*
 * Keeps one FeedbackView from construction and returns that same reference from getView;
 * WebViewFactory reads it through there.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.FeedbackContract;
import com.syrania.jrsp.mvp.model.WebModel;

/**
 * Binds FeedbackContract types; provideModel returns the WebModel itself as FeedbackModel.
 */
public class WebModule {
    private FeedbackContract.FeedbackView view;

    /**
     * No null check here; a null view fails later in WebViewFactory.provide.
     */
    public WebModule(FeedbackContract.FeedbackView view) {
        this.view = view;
    }

    FeedbackContract.FeedbackModel provideModel(WebModel model) {
        return model;
    }

    FeedbackContract.FeedbackView getView() {
        return view;
    }
}
