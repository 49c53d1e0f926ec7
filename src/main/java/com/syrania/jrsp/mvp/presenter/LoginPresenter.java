/*
 * Runs the login screen's server calls: sending a verification code, updating the user, and
 * logging in with either a code or a password. Each method first writes its route into the static
 * GlobalConfiguration.requestPath and requestOp, then builds a map with UrlBuilder.getParamMap,
 * signs it over the phone or account with computeSign, and hands it to the model. Every request is
 * subscribed on the io scheduler, retried through RetryWithDelay(3, 2), delivered on the main
 * thread and bound to the view's lifecycle. The route fields are shared static state, so each call
 * overwrites whatever route the previous call left there. A response whose isSuccess is false
 * still arrives in onNext; its message is shown as a toast.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.LoginContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.syrania.jrsp.mvp.model.entity.LoginEntity;
import com.syrania.jrsp.mvp.model.entity.MessageCode;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LoginPresenter extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView> {

    /**
     * Handed to every ErrorHandleSubscriber, which receives stream errors once the retries are
     * used up.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Used as the context for every toast of a server message.
     */
    private Application mApplication;
    private com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    private com.jess.arms.integration.AppManager mAppManager;

    /**
     * The model and view go to BasePresenter, which exposes them to the methods below as mModel
     * and mRootView; the other four collaborators are kept in fields that onDestroy clears.
     */
    public LoginPresenter(LoginContract.LoginModel model, LoginContract.LoginView rootView,
                          RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader,
                          com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * The route has no action, so the action left by the previous request is cleared. The phone is
     * signed and passed to the model on its own rather than added to the map.
     */
    public void sendVerifyCode(final String phone, final String codeType) {
        // The route is written before the map is built and signed, so it is already in place when
        // the request is assembled.
        GlobalConfiguration.requestPath = "api/app_verify";
        GlobalConfiguration.requestOp = "";
        Map<String, String> map = UrlBuilder.getParamMap();
        // codeType is put into the map as given, without checking it.
        map.put("code_type", codeType);

        map.put("sign", UrlBuilder.computeSign(phone));
        // RetryWithDelay(3, 2) resubscribes up to three times, two seconds apart, before the error
        // reaches mErrorHandler; binding to the view's lifecycle drops the result if the view is
        // destroyed first.
        mModel.requestCode(map, phone).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageCode>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<MessageCode> o) {
                        handleVerifyCodeResult(o);
                    }

                    // On a failed response, only the server message is shown and the view gets no
                    // callback. On success, the view's showLoading is called.
                    public void handleVerifyCodeResult(BaseJson<MessageCode> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                            return;
                        }
                        mRootView.showLoading();
                    }
                });
    }

    /**
     * Signs over the phone alone, like the other methods, and sends phone, password and code
     * through the model's register call under the "update" operation of api/app_user.
     */
    public void updateUser(String phone, String password, final String code) {
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "update";
        Map<String, String> map = UrlBuilder.getParamMap();

        map.put("sign", UrlBuilder.computeSign(phone));
        mModel.register(map, phone, password, code).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson2<Object> o) {
                        handleUpdateUserResult(o);
                    }

                    // Unlike the other handlers, this one toasts the server message on success as
                    // well as on failure. Only on success is the caller's code forwarded to the
                    // view; code is final so that this anonymous subscriber can read it.
                    public void handleUpdateUserResult(BaseJson2<Object> res) {
                        com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                        if (!res.isSuccess()) {
                            return;
                        }
                        mRootView.showMessage(code);
                    }
                });
    }

    /**
     * Uses the same route and pipeline as loginWithPassword, but the operation is "codelogin" and
     * the model takes the phone and the code.
     */
    public void loginWithCode(String phone, String code) {
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "codelogin";
        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("sign", UrlBuilder.computeSign(phone));
        mModel.loginByCode(map, phone, code).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LoginEntity> o) {
                        handleLoginByCodeResult(o);
                    }

                    // The response data is a list, and only its first element counts: for a list
                    // of two users, get(0) goes to onLoginSuccess. A null or empty list ends
                    // silently, with no toast and no callback.
                    public void handleLoginByCodeResult(BaseJson<LoginEntity> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                            return;
                        }
                        if (res.getData() == null) {
                            return;
                        }

                        if (res.getData().size() == 0) {
                            return;
                        }

                        mRootView.onLoginSuccess(res.getData().get(0));
                    }
                });
    }

    /**
     * The signature is computed over the account, because this route has no phone.
     */
    public void loginWithPassword(String account, String password) {
        GlobalConfiguration.requestPath = "api/app_user";
        GlobalConfiguration.requestOp = "pwdlogin";

        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("sign", UrlBuilder.computeSign(account));
        mModel.login(map, account, password).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<LoginEntity> o) {
                        handleLoginByPasswordResult(o);
                    }

                    // Follows the same rules as handleLoginByCodeResult: a failure shows a toast,
                    // a null or empty data list gives no callback, and otherwise only the first
                    // entry reaches onLoginSuccess.
                    public void handleLoginByPasswordResult(BaseJson<LoginEntity> res) {
                        if (!res.isSuccess()) {
                            com.jess.arms.utils.ArmsUtils.makeText(mApplication, res.getMsg());
                            return;
                        }
                        if (res.getData() == null) {
                            return;
                        }
                        if (res.getData().size() == 0) {
                            return;
                        }

                        mRootView.onLoginSuccess(res.getData().get(0));
                    }
                });
    }

    /**
     * Runs the base teardown first, then drops the references to the handler, app manager, image
     * loader and Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
