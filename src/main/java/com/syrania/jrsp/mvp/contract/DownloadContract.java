/*
 * Pairs a view that supplies RxPermissions and a startDownload hook with a model whose
 * requestDownload emits the full Retrofit Response of a ResponseBody, keeping status and headers
 * available.
 */
package com.syrania.jrsp.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface DownloadContract {
    public interface DownloadView extends IView {

        RxPermissions getPermissions();

        void startDownload();
    }

    @SuppressWarnings("unused")
    public interface DownloadModel extends IModel {
        Observable<Response<ResponseBody>> requestDownload(Map<String, String> commonParams);
    }
}
