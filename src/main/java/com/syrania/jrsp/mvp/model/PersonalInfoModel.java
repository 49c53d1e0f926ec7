/*
 * Fetches a user's profile. It hands the caller's parameter map to ApiService.fetchProfile, taken
 * from the RepositoryManager, and returns the Observable without subscribing or transforming it.
 * Gson and Application are kept until onDestroy clears them.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.UserProfileContract;
import com.syrania.jrsp.mvp.model.api.ApiService;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Profile model. requestProfile is its only request and returns a UserProfile wrapped in BaseJson2.
 */
public class PersonalInfoModel extends BaseModel implements UserProfileContract.UserProfileModel {

    private Gson gson;
    private Application application;

    public PersonalInfoModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Runs the base teardown first, then sets both fields to null, so reads after destruction get
     * null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseJson2<UserProfile>> requestProfile(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchProfile(params);
    }
}
