/*
 * Handles the user-center screen. It loads the profile and the user list, uploads an avatar,
 * updates single profile fields, and sends an IMEI-binding request. Every method clears the static
 * GlobalConfiguration.entityId, writes the route into requestPath and requestOp, builds a map
 * signed with UrlBuilder.getSign, and subscribes through the same pipeline: io scheduler,
 * RetryWithDelay(3, 2), main thread, and binding to the view's lifecycle. The avatar upload and
 * field updates share the operation "baseinfo_up"; the base_type parameter tells them apart. A
 * failed response shows a toast of the server message.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.UserInfoContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.syrania.jrsp.mvp.model.entity.UserInfoEntity;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter<UserInfoContract.UserInfoModel, UserInfoContract.UserInfoView> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    private com.jess.arms.integration.AppManager mAppManager;

    public MinePresenter(UserInfoContract.UserInfoModel model, UserInfoContract.UserInfoView rootView,
                            RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader,
                            com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }


    /**
     * Sends the static GlobalConfiguration.userId as uid, so that value must already be set when
     * this is called.
     */
    public void loadUserInfo(){
        GlobalConfiguration.entityId = "";
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "ucenter_f";
        final Map<String, String> map = UrlBuilder.getParamMap();
        map.put("uid", GlobalConfiguration.userId);
        map.put("sign", UrlBuilder.getSign());
        mModel.requestUserInfo(map).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<UserInfoEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson2<UserInfoEntity> o) {
                        handleUserInfoResult(o);
                    }
                    // A null data object ends without any view callback; otherwise the single
                    // UserInfoEntity goes to showUserInfo.
                    public void handleUserInfoResult(BaseJson2<UserInfoEntity> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                            return;
                        }
                        if (res.getData() == null) {
                            return;
                        }

                        mRootView.showUserInfo(res.getData());

                    }

                });
    }

    /**
     * type becomes base_type in the map. The file travels as a separate multipart body alongside
     * the signed map.
     */
    public void uploadAvatar(String type, File file) {
        GlobalConfiguration.entityId = "";
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "baseinfo_up";

        final Map<String, String> map = UrlBuilder.getParamMap();
        map.put("base_type", type);
        map.put("sign", UrlBuilder.getSign());
        // The form has one part named "logo", carrying the file's own name and its contents under
        // the multipart form media type.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("logo", file.getName(), RequestBody.create(MultipartBody.FORM, file))
                .build();

        mModel.uploadAvatar(map, requestBody).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson2<Object> o) {
                        handleAvatarUploadResult(o);
                    }

                    // Only failures produce feedback; a successful upload reaches the view through
                    // no callback.
                    public void handleAvatarUploadResult(BaseJson2<Object> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                        }
                    }
                });
    }

    /**
     * The map is signed before the request is chosen, so an unsupported type still builds a map
     * but sends nothing.
     */
    public void updateBaseInfo(String type, String message) {
        GlobalConfiguration.entityId = "";
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "baseinfo_up";

        final Map<String, String> map = UrlBuilder.getParamMap();
        map.put("base_type", type);
        map.put("sign", UrlBuilder.getSign());
        // Example: type "3" picks updateNickname(map, message); type "1" returns null, and the
        // method stops at the next check without a request or a toast.
        Observable<BaseJson2<Object>> observable = requestByType(type, message, map);
        if (observable == null) {
            return;
        }

        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson2<Object> o) {
                        handleBaseInfoResult(o);
                    }

                    // As with the avatar upload, only a failed response is reported; a success has
                    // no view callback.
                    public void handleBaseInfoResult(BaseJson2<Object> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                        }
                    }
                });

    }


    // Picks the model request for the given base_type; null for types without one.
    private Observable<BaseJson2<Object>> requestByType(String type, String message, Map<String, String> map) {
        if ("2".equals(type)) {
            return mModel.updateField(map, message);
        }

        if ("3".equals(type)) {
            return mModel.updateNickname(map, message);
        }

        if ("4".equals(type)) {
            return mModel.updateSignature(map, message);
        }

        return null;
    }

    /**
     * Under the "bindimei" operation, this sends only the signed map through the model's logout
     * call; a success calls showLoading on the view.
     */
    public void bindImei() {
        GlobalConfiguration.entityId = "";
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "bindimei";

        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("sign", UrlBuilder.getSign());
        mModel.logout(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseJson2<Object> o) {
                        handleBindImeiResult(o);
                    }

                    public void handleBindImeiResult(BaseJson2<Object> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                            return;
                        }

                        mRootView.showLoading();
                    }

                });
    }


    /**
     * The base teardown runs first, then the four stored references are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Unlike loadUserInfo, this sends no uid, and the operation is "ucenter".
     */
    public void loadUserCenter() {
        GlobalConfiguration.entityId = "";
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "ucenter";
        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("sign", UrlBuilder.getSign());
        mModel.requestUserList(map).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserProfile>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseJson<UserProfile> o) {
                        handleUserCenterResult(o);
                    }

                    // The data list goes to showUserList without a null or empty check, so the
                    // view can receive null or an empty list.
                    public void handleUserCenterResult(BaseJson<UserProfile> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                            return;
                        }

                        List<UserProfile> userlist = res.getData();
                        mRootView.showUserList(userlist);
                    }

                });


    }
}
