/*
 * Uploads a list of local image files in one request and tells the UploadContract view when the
 * server answers. uploadImages turns each path into an image request body under its own key, then
 * sends the base param map and those bodies together through the model on the io scheduler. The
 * result is delivered on the main thread, bound to the view's lifecycle.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;

import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.UploadContract;
import com.jess.arms.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import okhttp3.ResponseBody;
import com.jess.arms.utils.RxLifecycleUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubmitTaskPresenter extends BasePresenter<UploadContract.UploadModel, UploadContract.UploadView> {


    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public SubmitTaskPresenter(UploadContract.UploadModel model, UploadContract.UploadView rootView, RxErrorHandler errorHandler
            , Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * A null list throws NullPointerException at size(); an empty list sends the request with no
     * file parts.
     */
    public void uploadImages(ArrayList<String> images) {
        Map<String,RequestBody> params = new HashMap<>();
        // Only the base param map is sent: this method sets no GlobalConfiguration path or op and
        // adds no sign.
        Map<String,String> baseParam = UrlBuilder.getParamMap();
        for (int i = 0 ; i < images.size(); i++) {
            String path = images.get(i);
            File file = new File(path);
            // Each key embeds the file name, so two paths ending in the same name, such as a/x.jpg
            // and b/x.jpg, give one key, and only the later file is kept in the HashMap.
            params.put("file\"; filename=\"" + file.getName() + "\"", RequestBody.create(MediaType.parse("image/*"), file));
        }
        // This chain has no retry, so one failed attempt goes straight to the RxErrorHandler.
        mModel.uploadFiles(baseParam,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(errorHandler) {
                    @Override
                    public void onNext(ResponseBody body) {
                        // Only the arrival of a response matters here, so the body is closed at
                        // once to free the connection's resources before the fixed success notice
                        // is shown.
                        body.close();
                        mRootView.showNotice("上传成功");
                    }
                });
    }

    /**
     * Runs the base teardown, then releases the injected objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
        this.imageLoader = null;
        this.appManager = null;
    }
}
