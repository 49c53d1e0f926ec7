/*
 * Prepares app start-up. Once the needed runtime permissions are granted, it fills static device
 * and user fields of GlobalConfiguration and tells the view to start its download.
 * initGlobalConfig always runs before startDownload, on the pre-API-23 path and on the grant path
 * alike. submitFirstId sends a signed first_id request on an IO thread and only logs the reply's
 * status message.
 */
package com.syrania.jrsp.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.DeviceInfo;
import com.syrania.jrsp.app.share.NetworkUtils;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.DownloadContract;
import com.jess.arms.mvp.BasePresenter;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WelcomePresenter extends BasePresenter<DownloadContract.DownloadModel, DownloadContract.DownloadView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;
    private String cityDbUrl = "http://img.host.example/upload/radio/common/citydb.db";

    public WelcomePresenter(DownloadContract.DownloadModel model, DownloadContract.DownloadView rootView, RxErrorHandler errorHandler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * 初始化全局配置
     */
    private void initGlobalConfig() {
        // userId falls back to "0" when no userid is stored. The MAC address loses its colons, so
        // aa:bb:cc becomes aabbcc. rootFlag is "1" or "0".
        GlobalConfiguration.userId = PrefsHelper.getString(application, "userid", "0");
        GlobalConfiguration.networkType = NetworkUtils.getNetworkType(application);
        GlobalConfiguration.osVersion = DeviceInfo.getOsVersion();
        GlobalConfiguration.imei = DeviceInfo.getImei(application);
        GlobalConfiguration.manufacturer = DeviceInfo.getManufacturer();
        GlobalConfiguration.deviceModel = DeviceInfo.getModel();
        GlobalConfiguration.rootFlag = DeviceInfo.isRooted() ? "1" : "0";
        GlobalConfiguration.simOperator = DeviceInfo.getSimOperator(application);
        GlobalConfiguration.macAddress = DeviceInfo.getWifiMacAddress(application).replace(":", "").trim();
        GlobalConfiguration.appVersion = DeviceInfo.getAppVersionName(application);
        GlobalConfiguration.channel = AnalyticsConfig.getChannel(application);
    }


    /**
     * 请求权限并初始化
     */
    public void requestPermissionsAndInit() {
        // Below API 23, permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initGlobalConfig();
            mRootView.startDownload();
            return;
        }
        // Three permissions are requested together. Only the success callback initializes and
        // starts the download, so a denial shows a notice and starts nothing.
        com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                //request permission success
                initGlobalConfig();
                mRootView.startDownload();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                //request permission failed
                mRootView.showNotice("请求权限被拒，这会影响您的使用");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                //Always denied permission
                mRootView.showNotice("如果需要，请前往设置打开相关权限");
            }
        }, mRootView.getPermissions(), errorHandler, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void submitFirstId(String firstId) {
        // first_id and sign are the only values added to the base map.
        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("first_id", firstId);
        map.put("sign", UrlBuilder.getSign());
        mModel.requestDownload(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<Response<ResponseBody>>(errorHandler) {
                    // The reply is handled on the IO thread, and only the HTTP status message of
                    // the Retrofit response is logged.
                    public void handleResponse(Response<ResponseBody> result) {
                        Log.d(WelcomePresenter.this.TAG, "onNext: " + result.message());
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        handleResponse(responseBodyResponse);
                    }
                });

    }
}
