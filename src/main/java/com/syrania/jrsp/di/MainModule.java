/*
 * Stores one ServiceView for its lifetime and hands that same reference back from getView.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.ServiceContract;
import com.syrania.jrsp.mvp.model.MainModel;

/**
 * Binds ServiceContract types; provideModel returns the MainModel itself as ServiceModel.
 */
public class MainModule {
    private ServiceContract.ServiceView view;

    /**
     * Accepts null; MainViewFactory.provide then throws when it reads the view.
     */
    public MainModule(ServiceContract.ServiceView view) {
        this.view = view;
    }

    ServiceContract.ServiceModel provideModel(MainModel model) {
        return model;
    }

    ServiceContract.ServiceView getView() {
        return view;
    }
}
