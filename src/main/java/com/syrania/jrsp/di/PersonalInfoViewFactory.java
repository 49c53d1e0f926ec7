/*
 * Supplies the UserProfileView stored in PersonalInfoModule. Every get() returns the same object,
 * and a module built with null makes get() throw NullPointerException.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UserProfileContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalInfoViewFactory implements Factory<UserProfileContract.UserProfileView> {
    private final PersonalInfoModule module;

    public PersonalInfoViewFactory(PersonalInfoModule module) {

        this.module = module;
    }

    public static PersonalInfoViewFactory create(PersonalInfoModule module) {
        return new PersonalInfoViewFactory(module);
    }

    @Override
    public UserProfileContract.UserProfileView get() {
        return provideView();
    }

    public UserProfileContract.UserProfileView provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
