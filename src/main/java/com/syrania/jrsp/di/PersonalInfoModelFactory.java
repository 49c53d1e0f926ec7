/*
 * A Dagger-style factory for the UserProfileModel contract. Each get() takes a fresh
 * PersonalInfoModel from the provider and passes it through PersonalInfoModule.provideModel. A
 * null result fails with a NullPointerException. No instance is kept here, so sharing between
 * calls depends on the provider's scope.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserProfileContract;
import com.syrania.jrsp.mvp.model.PersonalInfoModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonalInfoModelFactory implements Factory<UserProfileContract.UserProfileModel> {
    private final PersonalInfoModule module;
    private final Provider<PersonalInfoModel> modelProvider;

    public PersonalInfoModelFactory(PersonalInfoModule module, Provider<PersonalInfoModel> modelProvider) {

        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static PersonalInfoModelFactory create(PersonalInfoModule module, Provider<PersonalInfoModel> modelProvider) {
        return new PersonalInfoModelFactory(module, modelProvider);
    }

    @Override
    public UserProfileContract.UserProfileModel get() {
        return provideModel();
    }

    public UserProfileContract.UserProfileModel provideModel() {
        // The provider is consulted on every call; the module only returns its argument as the
        // contract type.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
