/*
 * Holds the upload view, exposes SubmitTaskModel as UploadModel, and builds permission helpers
 * from the view's activity.
 */
package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.UploadContract;
import com.syrania.jrsp.mvp.model.SubmitTaskModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SubmitTaskModule {
    private UploadContract.UploadView view;

    public SubmitTaskModule(UploadContract.UploadView view) {
        this.view = view;
    }

    UploadContract.UploadModel provideModel(SubmitTaskModel model) {
        return model;
    }

    UploadContract.UploadView getView() {
        return view;
    }

    /**
     * Builds a new RxPermissions on every call from view.getActivity() at that moment.
     */
    RxPermissions provideRxPermissions(){
        return new RxPermissions(view.getActivity());
    }
}
