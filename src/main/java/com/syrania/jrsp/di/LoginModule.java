package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.LoginContract;
import com.syrania.jrsp.mvp.model.LoginModel;

/**
 * Keeps the view as given; provideModel returns the LoginModel itself as LoginModel.
 */
public class LoginModule {
    private LoginContract.LoginView view;

    public LoginModule(LoginContract.LoginView view) {
        this.view = view;
    }

    LoginContract.LoginModel provideModel(LoginModel model) {
        return model;
    }

    LoginContract.LoginView getView() {
        return view;
    }

}
