/*
 * Keeps one UserInfoView from construction and returns the same reference from getView, with no
 * way to change it afterwards.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserInfoContract;
import com.syrania.jrsp.mvp.model.MineModel;

/**
 * Binds UserInfoContract types; provideModel returns the MineModel itself as UserInfoModel.
 */
public class MineModule {
    private UserInfoContract.UserInfoView view;

    /**
     * No null check is made on the view.
     */
    public MineModule(UserInfoContract.UserInfoView view) {
        this.view = view;
    }

    UserInfoContract.UserInfoModel provideModel(MineModel model) {
        return model;
    }

    UserInfoContract.UserInfoView getView() {
        return view;
    }
}
