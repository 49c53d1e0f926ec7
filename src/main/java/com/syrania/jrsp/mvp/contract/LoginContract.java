/*
 * Login contract. The model offers code login, password login, registration and verification-code
 * requests; each takes the common parameter map plus phone-based fields and returns an Observable.
 * The view receives a LoginEntity on success and shows messages and loading.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.LoginEntity;
import com.syrania.jrsp.mvp.model.entity.MessageCode;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {
    public interface LoginView extends IView {

        void onLoginSuccess(LoginEntity loginEntity);

        void showMessage(String message);

        void showLoading();
    }

    @SuppressWarnings("unused")
    public interface LoginModel extends IModel {
        /**
         * Both login methods emit BaseJson<LoginEntity>. They differ only in whether the second
         * string is a code or a password, while register emits an untyped BaseJson2.
         */
        Observable<BaseJson<LoginEntity>> loginByCode(Map<String, String> commonParams, String phone, String code);
        Observable<BaseJson<LoginEntity>> login(Map<String, String> commonParams, String phone, String password);
        Observable<BaseJson2<Object>> register(Map<String, String> commonParams, String phone, String nickName, String password);
        Observable<BaseJson<MessageCode>> requestCode(Map<String, String> commonParams, String phone);
    }
}
