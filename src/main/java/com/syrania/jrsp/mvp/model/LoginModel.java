/*
 * Provides the login screen's network calls: sending an SMS code, logging in by code or by
 * password, and registering. Each method gets ApiService from the RepositoryManager and passes the
 * caller's parameter map through with the credentials as separate arguments. Each one returns the
 * Retrofit Observable without subscribing to it. Gson and Application are kept until onDestroy
 * clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.LoginContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.LoginEntity;
import com.syrania.jrsp.mvp.model.entity.MessageCode;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel extends BaseModel implements LoginContract.LoginModel {

    private Gson gson;
    private Application application;

    public LoginModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * The phone number goes to sendSmsCode as its own argument, next to the shared parameter map,
     * not inside the map.
     */
    @Override
    public Observable<BaseJson<MessageCode>> requestCode(Map<String, String> params, String phone) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendSmsCode(params, phone);
    }

    /**
     * Logging in by code needs both the phone and the code received from requestCode. The result
     * is a LoginEntity in BaseJson.
     */
    @Override
    public Observable<BaseJson<LoginEntity>> loginByCode(Map<String, String> params, String phone, String code) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).loginByCode(params, phone, code);
    }

    /**
     * login sends the phone and password to ApiService.loginByPassword and returns the same
     * BaseJson<LoginEntity> type as loginByCode.
     */
    @Override
    public Observable<BaseJson<LoginEntity>> login(Map<String, String> loginParams, String phone, String password) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).loginByPassword(loginParams, phone, password);
    }

    /**
     * Registration returns BaseJson2 with an untyped payload, unlike the two login calls that
     * return BaseJson<LoginEntity>.
     */
    @Override
    public Observable<BaseJson2<Object>> register(Map<String, String> params, String phone, String password, String code) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).registerByCode(params, phone, password, code);
    }
}
