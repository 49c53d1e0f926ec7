/*
 * Keeps a BindContract.SettingView from the constructor and exposes SettingModel as
 * BindContract.BindModel. Both accessors are package-private, so only classes in this package can
 * call them.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.BindContract;
import com.syrania.jrsp.mvp.model.SettingModel;

public class SettingModule {
    private BindContract.SettingView view;

    public SettingModule(BindContract.SettingView view) {
        this.view = view;
    }

    BindContract.BindModel provideModel(SettingModel model) {
        return model;
    }

    BindContract.SettingView getView() {
        return this.view;
    }
}
