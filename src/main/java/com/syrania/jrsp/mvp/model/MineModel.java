/*
 * Provides the "mine" screen's account calls: fetching user info and the user list, editing
 * profile fields, uploading an avatar and logging out. Each method gets ApiService from the
 * RepositoryManager and returns its Observable unchanged. Most calls return BaseJson2, but
 * requestUserList returns BaseJson. Gson and Application are kept until onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.UserInfoContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.syrania.jrsp.mvp.model.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class MineModel extends BaseModel implements UserInfoContract.UserInfoModel {

    private Gson gson;
    private Application application;

    public MineModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseJson2<UserInfoEntity>> requestUserInfo(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchUserInfo(params);
    }

    /**
     * The filed value is passed as the second argument of ApiService.updateNickname.
     */
    @Override
    public Observable<BaseJson2<Object>> updateField(Map<String, String> params, String filed) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateNickname(params, filed);
    }

    /**
     * The header map and the multipart body go to uploadMultipart as given, so the caller builds
     * the parts.
     */
    @Override
    public Observable<BaseJson2<Object>> uploadAvatar(Map<String, String> header, MultipartBody multipartBody) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadMultipart(header, multipartBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Logout goes out through ApiService.fetchConfig with only the caller's map.
     */
    @Override
    public Observable<BaseJson2<Object>> logout(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchConfig(params);
    }

    /**
     * Despite its name, this method sends birthday to ApiService.updateBirth.
     */
    @Override
    public Observable<BaseJson2<Object>> updateNickname(Map<String, String> params, String birthday) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateBirth(params, birthday);
    }

    /**
     * The response type is BaseJson<UserProfile>, while requestUserInfo returns BaseJson2, so the
     * caller unwraps the two differently.
     */
    @Override
    public Observable<BaseJson<UserProfile>> requestUserList(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchUserProfile(params);
    }

    /**
     * The signature text is sent through ApiService.updateSex along with the header map.
     */
    @Override
    public Observable<BaseJson2<Object>> updateSignature(Map<String, String> header, String signature) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).updateSex(header, signature);
    }
}
