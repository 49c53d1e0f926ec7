package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.BindContract;
import com.syrania.jrsp.mvp.model.SettingModel;

public class SettingModule {
    private BindContract.BindView2 view;

    public SettingModule(BindContract.BindView2 view) {
        this.view = view;
    }

    /**
     * Binds BindModel to SettingModel. The argument is returned unchanged.
     */
    BindContract.BindModel provideModel(SettingModel model) {
        return model;
    }

    BindContract.BindView2 getView() {
        return this.view;
    }
}
