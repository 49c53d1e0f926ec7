/*
 * requestProfile takes the common parameter map. showProfile receives the UserProfile once it is
 * taken out of its wrapper.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The profile arrives as a single UserProfile wrapped in BaseJson2.
 */
public interface UserProfileContract {
    public interface UserProfileView extends IView {
        void showProfile(UserProfile userEntity);
    }

    @SuppressWarnings("unused")
    public interface UserProfileModel extends IModel {
        /**
         * Unlike most contracts here, only one request and one view method are declared.
         */
        Observable<BaseJson2<UserProfile>> requestProfile(Map<String, String> commonParams);
    }
}
