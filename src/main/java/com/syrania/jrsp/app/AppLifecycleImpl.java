/*
 * Startup hooks for the MVPArms application delegate. A static block registers global header and
 * footer builders for every SmartRefreshLayout, and onCreate runs the per-process setup. In
 * LeakCanary's analyzer process onCreate returns at once. Otherwise it stores a disabled
 * RefWatcher in the app component's extras, which GlobalConfiguration's fragment-destroyed
 * callback reads back. It then loads the native libraries, starts both Qupai HTTP clients and
 * initialises the Aliyun downloader. attachBaseContext installs MultiDex.
 */
package com.syrania.jrsp.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.syrania.jrsp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class AppLifecycleImpl implements com.jess.arms.base.delegate.AppLifecycles {
    static {

        // Runs once when the class is loaded, so both creators are registered before any refresh
        // layout is built. Each layout built after that gets a ClassicsHeader coloured with the
        // primary colour and white.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                layout.setHeaderHeight(130);
                return new ClassicsHeader(context);
            }
        });
//设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator() {
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色

                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });


    }

    @Override
    public void onCreate(Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // Stored under the RefWatcher class name, which is the key GlobalConfiguration's fragment
        // callback looks up. With DISABLED stored there, the watch calls it makes do no leak
        // checking.
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);

        // The handler listener receives app-manager messages, and every message, whatever its what
        // value, returns without action.
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((manager, msg) -> {
            switch (msg.what) {
                case 2:
                default:
                    return;
            }
        });

        // System.loadLibrary throws UnsatisfiedLinkError when a library is missing, so a missing
        // .so aborts onCreate before the HTTP clients and downloader start.
        loadNativeLibraries();
        // Two different QupaiHttpFinal classes from separate packages each hold their own
        // singleton, so both are initialised.
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        com.aliyun.vod.common.httpfinal.QupaiHttpFinal.getInstance().initOkHttpFinal();
        initDownloader(application);
        initPlaceholder();
    }

    private void initPlaceholder() {
    }


    private void loadNativeLibraries() {
        System.loadLibrary("live-openh264");
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
    }

    /**
     * 初始化下载器
     */
    private void initDownloader(Application application) {
        com.aliyun.downloader.DownloaderManager.getInstance().init(application);
    }



    @Override
    public void attachBaseContext(Context base) {
        // Runs from the application's attachBaseContext, before onCreate, so secondary dex files
        // are installed before later startup code runs.
        MultiDex.install(base);
    }

    @Override
    public void onTerminate(Application application) {

    }


}
