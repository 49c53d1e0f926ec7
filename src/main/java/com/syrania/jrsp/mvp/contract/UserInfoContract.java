/*
 * User info contract. The model fetches user info and a user list, updates a field, the avatar,
 * nickname or signature, and logs out, each with the common parameter map. The view shows loading,
 * a UserInfoEntity and a list of UserProfile.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.syrania.jrsp.mvp.model.entity.UserInfoEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface UserInfoContract {
    public interface UserInfoView extends IView {

        void showLoading();

        void showUserInfo(UserInfoEntity userInfoEntity);


        void showUserList(List<UserProfile> userInfo);
    }

    @SuppressWarnings("unused")
    public interface UserInfoModel extends IModel {
        Observable<BaseJson2<UserInfoEntity>> requestUserInfo(Map<String, String> commonParams);
        Observable<BaseJson2<Object>> updateField(Map<String, String> commonParams, String key);

        /**
         * The avatar goes as a MultipartBody, while the other updates pass plain strings.
         */
        Observable<BaseJson2<Object>> uploadAvatar(Map<String, String> commonParams, MultipartBody body);

        Observable<BaseJson2<Object>> updateNickname(Map<String, String> commonParams, String nickname);

        Observable<BaseJson2<Object>> updateSignature(Map<String, String> commonParams, String cont);

        Observable<BaseJson2<Object>> logout(Map<String, String> commonParams);

        /**
         * Only this request uses BaseJson; the rest here use BaseJson2.
         */
        Observable<BaseJson<UserProfile>> requestUserList(Map<String, String> commonParams);
    }
}
