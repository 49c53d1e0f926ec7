/*
 * Model for the service contract that declares no requests of its own. It passes the
 * RepositoryManager to BaseModel, keeps Gson and Application until onDestroy sets them to null,
 * and relies on BaseModel for everything else.
 */
package com.syrania.jrsp.mvp.model;

import android.app.Application;

import com.syrania.jrsp.mvp.contract.ServiceContract;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

public class MainModel extends BaseModel implements ServiceContract.ServiceModel {

    private Gson gson;
    private Application application;

    public MainModel(com.jess.arms.integration.RepositoryManager repositoryManager, Gson gson, Application application) {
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
}
