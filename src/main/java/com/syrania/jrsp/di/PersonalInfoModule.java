/*
 * Holds the UserProfileView given at construction and exposes PersonalInfoModel as
 * UserProfileModel. Both methods are package-private, so only classes in this package, such as the
 * two factories, can reach them.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserProfileContract;
import com.syrania.jrsp.mvp.model.PersonalInfoModel;

//个人信息Module
public class PersonalInfoModule {
    private UserProfileContract.UserProfileView view;

    public PersonalInfoModule(UserProfileContract.UserProfileView view) {
        this.view = view;
    }

    UserProfileContract.UserProfileModel provideModel(PersonalInfoModel model) {
        return model;
    }

    UserProfileContract.UserProfileView getView() {
        return this.view;
    }
}
