/*
 * An MVPArms configuration module that holds process-wide static state and sets up the app's
 * network stack. applyOptions first starts the push, analytics and MobSDK SDKs and builds the
 * shared RxDownload instance. It then loads the persisted record time and video-id counter, and
 * configures the base URL, logging, error handling, Gson, OkHttp and RxCache on the builder. The
 * inject methods register AppLifecycleImpl, ActivityLifecycleCallbacksImpl and a fragment
 * callback. That callback retains each fragment and passes each destroyed fragment to the
 * RefWatcher that AppLifecycleImpl stores. The static fields are plain mutable globals with no
 * synchronisation, shared by every reader.
 */
package com.syrania.jrsp.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.jpush.android.api.JPushInterface;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.mob.MobSDK;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.MediaType;
import okhttp3.Request;

import timber.log.Timber;

import zlc.season.rxdownload2.RxDownload;

import com.syrania.jrsp.app.share.PrefsHelper;

public final class GlobalConfiguration implements ConfigModule {

    /**
     * Both hold their defaults ("0" as a String, 0 as an int) until loadLocalState runs inside
     * applyOptions.
     */
    public static String localRecordTime;
    public static int localVideoIdNum = 0;

    /**
     * Null until applyOptions assigns it, so any reader that runs before that sees null.
     */
    public static RxDownload rxDownloader; // 全局定义下载器

    /**
     * Being static, this and the fields below are shared by all screens and survive Activity
     * recreation, but return to these defaults when the process restarts.
     */
    public static String userId = "0";

    public static String requestPath = "";
    public static String requestOp = "";
    public static String entityId = "";

    public static String platformType = "1";

    public static String configValueF = "";
    public static String configValueG = "0";

    public static String configValueH = "";
    public static String configValueI = "";

    public static String appId = "1";
    public static String configValueK = "";
    public static String configValueL = "";
    public static String configValueM = "";
    public static String configValueN = "";
    public static String configValueO = "";
    public static String configValueP = "";

    public static String networkType = "";
    public static String simOperator = "";
    public static String appVersion = "";
    public static String deviceModel = "";
    public static String manufacturer = "";
    public static String channel = "";
    public static String rootFlag = "0";
    public static String imei = "";
    public static String macAddress = "";
    public static String osVersion = "";
    public static String pushSequence = "1";
    public static String watchRecordFlag = "1";

    public static boolean enableFlag = false;

    /**
     * Holds strong references to Activity objects, so each entry stays reachable until it is
     * removed from this list.
     */
    public static ArrayList<Activity> activityStack = new ArrayList<>();

    /**
     * An unsynchronised HashMap, so writes from more than one thread need outside locking.
     */
    public static HashMap<String, String> extraParams = new HashMap<String, String>();

    /**
     * Reads the preference keys local_record_time and local_video_id_num. On a first launch
     * neither key exists, so the values are "0" and 0.
     */
    private void loadLocalState(Context context) {
        localRecordTime = PrefsHelper.getString(context, "local_record_time", "0");
        localVideoIdNum = PrefsHelper.getInt(context, "local_video_id_num", 0);
    }

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Level NONE switches off the framework's own request/response log level.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);

        //友盟
        UMConfigure.setLogEnabled(false);
        // JPush and Umeng are set up with the application context here, before any network setup
        // below.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //初始化MobSDK
        MobSDK.init(context);

        // Builds one RxDownload instance with a default save path of DCIM/camera on external
        // storage and settings of 3 threads, 3 retries and 5 downloads. It is published through
        // the static field for other code to use.
        rxDownloader = RxDownload.getInstance(context)
                .defaultSavePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "camera") // 设置默认下载路径
                .maxThread(3)
                .maxRetryCount(3)
                .maxDownloadNumber(5);

        // 初始化本地状态
        loadLocalState(context);

        // The base URL is read from the jrsp.baseUrl system property, with a fixed fallback when
        // the property is unset.
        builder.baseurl(System.getProperty("jrsp.baseUrl", "http://app.example/"))//domain_name
                .formatPrinter(new com.jess.arms.http.log.FormatPrinter() {
                    // All four printer overrides only write Timber debug lines. File responses log
                    // the body, JSON responses log only the elapsed time, file requests log the
                    // URL, and JSON requests log the parameters and then the URL.
                    @Override
                    public void printFileResponse(long id, boolean isSuccessful, int code, String protocol, List<String> nameList, String tookMs, String bodyString) {
                        Timber.d("printFileResponse:" + bodyString);
                    }

                    @Override
                    public void printJsonResponse(long id, boolean isSuccessful, int code, String protocol, MediaType contentType, String tookMs, List<String> nameList, String bodyString, String segmentString) {
                        Timber.d("printJsonResponse:" + tookMs);
                    }

                    @Override
                    public void printFileRequest(Request request) {
                        Timber.d("printFileRequest:" + request.url().toString());
                    }

                    @Override
                    public void printJsonRequest(Request request, String paramsString) {
                        Timber.d("printJsonRequest:" + paramsString);
                        Timber.d("printJsonRequest -> url" + request.url().toString());
                    }


                }).globalHttpHandler(new LoggingInterceptor(context)).responseErrorListener(new ResponseErrorHandler())//处理请求异常
                .gsonConfiguration((appContext, gsonBuilder) ->
                        gsonBuilder.serializeNulls().enableComplexMapKeySerialization())
                .retrofitConfiguration((appContext, retrofitBuilder) -> {
                })
                .okhttpConfiguration((appContext, okhttpBuilder) -> {
                    // Sets a 10-second write timeout. The two managers then wrap the builder, so
                    // transfer progress can be observed and the base URL replaced at runtime.
                    okhttpBuilder.writeTimeout(10, TimeUnit.SECONDS);
                    ProgressManager.getInstance().with(okhttpBuilder);
                    RetrofitUrlManager.getInstance().with(okhttpBuilder);
                })
                .rxCacheConfiguration((appContext, configBuilder) -> {
                    // Lets RxCache return expired entries when the loader cannot supply fresh
                    // data, for example when offline.
                    configBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<com.jess.arms.base.delegate.AppLifecycles> lifecycles) {
        //向Application的生命周期中注入一些操作
        lifecycles.add(new AppLifecycleImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //向Activity的生命周期中注入一些操作
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // Every created fragment is retained, so its instance outlives configuration
                // changes of its activity.
                f.setRetainInstance(true);

            }

            // Fetches the RefWatcher stored under its class name in the component extras and
            // passes it each destroyed fragment.
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                ((RefWatcher) com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName()))
                        .watch(f);
            }
        });
    }
}
