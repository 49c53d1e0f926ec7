/*
 * Saves a web image into the device's camera folder and reports shares for a feedback view.
 * saveImage runs entirely on Schedulers.io(): it derives a file name from the URL, checks that the
 * name stays inside the camera folder, and copies the HTTP body to disk. It then asks the media
 * scanner to index the file and turns the outcome into one message string, which is toasted on the
 * main thread. shareCallback writes the request path into GlobalConfiguration, builds a signed map
 * and toasts only a failed reply.
 */
package com.syrania.jrsp.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.FeedbackContract;
import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class WebPresenter extends BasePresenter<FeedbackContract.FeedbackModel, FeedbackContract.FeedbackView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public WebPresenter(FeedbackContract.FeedbackModel model, FeedbackContract.FeedbackView rootView, RxErrorHandler errorHandler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    public void saveImage(final String url) {
        // The empty string only triggers the chain; flatMap ignores its value.
        Observable.just("")
                .subscribeOn(Schedulers.io())// 指定 subscribe() 发生在 IO 线程
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String s) throws Exception {
                        String ret;
                        try {
                            // The folder is created when absent. Everything up to the broadcast
                            // sits inside one try, so a null url also ends as a failure message.
                            String rootPath = Environment.getExternalStorageDirectory().toString();
                            File file = new File(rootPath + "/DCIM/Camera");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File file2 = null;
                            // With =, the name is the current time in milliseconds plus the text
                            // from the last = onward plus .jpg, so a URL ending in ?id=42 gives
                            // <millis>=42.jpg. Without =, the text from the last / is used as is,
                            // so .../a.png gives a.png with no timestamp, and a repeat download
                            // reuses that name.
                            if (url.contains("=")) {
                                int temp = url.lastIndexOf("=");
                                String fileName = url.substring(temp);
                                String picName = new Date().getTime() + fileName + ".jpg";
                                file2 = new File(rootPath + "/DCIM/Camera/" + picName);
                            } else {
                                int temp = url.lastIndexOf("/");
                                String fileName = url.substring(temp);
                                file2 = new File(rootPath + "/DCIM/Camera/" + fileName);
                            }
                            String baseDir = file.getCanonicalPath() + File.separator;
                            // Comparing canonical paths rejects any derived name that resolves
                            // outside the camera folder, for example one containing ..; the
                            // IOException becomes the failure message below.
                            if (!file2.getCanonicalPath().startsWith(baseDir)) {
                                throw new IOException("Invalid file name");
                            }
                            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                            connection.setRequestMethod("GET");
                            // 20000 ms limits only connecting, not reading the body.
                            connection.setConnectTimeout(20000);
                            // Only a 200 response is saved; any other leaves no file behind.
                            int code = connection.getResponseCode();
                            if (code != 200) {
                                connection.disconnect();
                                throw new IOException("HTTP " + code);
                            }
                            // 4K的数据缓冲
                            byte[] bs = new byte[1024 * 4];
                            // 读取到的数据长度
                            int len;
                            // 输出的文件流; both streams are closed however the copy ends
                            try (InputStream is = connection.getInputStream(); FileOutputStream os = new FileOutputStream(file2)) {
                                // 开始读取
                                while ((len = is.read(bs)) != -1) {
                                    os.write(bs, 0, len);
                                }
                            } finally {
                                connection.disconnect();
                            }


                            // The success text is set only after the copy has finished and both
                            // streams are closed.
                            ret = "图片已保存至：" + file2.getAbsolutePath();
                            //通知图库更新
                            Uri uri = Uri.fromFile(file2);
                            // The scan broadcast lets the gallery list the new file.
                            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                            application.sendBroadcast(scannerIntent);
                        } catch (Exception e) {
                            // Every exception, including the name check and a non-200 reply,
                            // becomes a failure string. The stream therefore emits a message
                            // instead of an error, and errorHandler never sees these cases.
                            ret = "保存失败！" + e.getLocalizedMessage();
                        }
                        return Observable.just(ret);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Runs on the main thread because of the observeOn above; the result text,
                        // success or failure, goes to a toast.
                        String ret = String.valueOf(o);
                        ArmsUtils.makeText(application, ret);
                    }
                });
    }

    /**
     * The share report goes through the model's submitFeedback call; only a failed reply produces
     * a toast.
     */
    public void shareCallback(String shareType, String shareRoute) {
        GlobalConfiguration.requestPath = "api/share_callback";
        GlobalConfiguration.requestOp = "share";
        Map<String, String> map = UrlBuilder.getParamMap();
        map.put("share_type", shareType);
        map.put("share_tujing", shareRoute);
        map.put("sign", UrlBuilder.getSign());

        mModel.submitFeedback(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson2<Object>>(errorHandler) {
                    public void handleShareResult(BaseJson2<Object> result) {
                        if (!result.isSuccess()) {
                            ArmsUtils.makeText(application, result.getMsg());
                        }
                    }

                    @Override
                    public void onNext(BaseJson2<Object> objectBaseJson2) {
                        handleShareResult(objectBaseJson2);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
