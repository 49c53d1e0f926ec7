/*
 * The view exposes its Activity. uploadFiles sends the parameter map with named RequestBody parts
 * and emits a bare ResponseBody with no BaseJson wrapper.
 */
package com.syrania.jrsp.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface UploadContract {
    public interface UploadView extends IView {
        Activity getActivity();
    }

    @SuppressWarnings("unused")
    public interface UploadModel extends IModel {
        Observable<ResponseBody> uploadFiles(Map<String, String> commonParams, Map<String, RequestBody> fileParams);
    }
}
