/*
 * Methods exposed to JavaScript in a WebView page, so the page can share links, start QQ or WeChat
 * login and binding, download videos, open native screens, show toasts and keep a timestamp. The
 * context and UserActionListener given at construction are shared by every method, and most
 * results go back through that listener. Sharing and login both send their SDK callbacks into
 * ShareActionListener, which tells the two flows apart by its tag. A finished share is turned into
 * a numeric platform code and reported; a finished login passes on the WeChat union id.
 */
package com.syrania.jrsp.app.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.UserActionListener;
import com.syrania.jrsp.mvp.ui.activity.MainActivity;
import com.syrania.jrsp.mvp.ui.activity.MicroVideoActivity;
import com.syrania.jrsp.mvp.ui.activity.WebActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * js调用app
 */
public class JsBridge {

    private UserActionListener listener;//操作入口
    private Context context;
    private String loginType;//登录的类型

    /**
     * ShareDK callback used by both the share flow and the login flow; each outcome only shows a
     * toast, except a success, which also passes data to the listener.
     */
    class ShareActionListener implements PlatformActionListener {

        private String shareTag;//分享标识，为空时表示绑定

        public ShareActionListener(String shareTag) {
            this.shareTag = shareTag;
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if(TextUtils.isEmpty(shareTag)){
                com.jess.arms.utils.ArmsUtils.makeText(context, "取消绑定");
            }else {
                com.jess.arms.utils.ArmsUtils.makeText(context, "取消分享");
            }
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            // On success the binding flow hands the WeChat union id to the listener. The share
            // flow reports the tag together with the SDK platform name, such as Wechat, and
            // reportShareResult turns that name into a code.
            if(TextUtils.isEmpty(shareTag)){
                saveUnionId(platform);//保存unionId
                com.jess.arms.utils.ArmsUtils.makeText(context, "绑定成功");
            }else {
                reportShareResult(shareTag, platform.getName());//上报分享结果
                com.jess.arms.utils.ArmsUtils.makeText(context, "分享成功");
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if(TextUtils.isEmpty(shareTag)){
                com.jess.arms.utils.ArmsUtils.makeText(context, "绑定失败");
            }else {
                com.jess.arms.utils.ArmsUtils.makeText(context, "分享失败");
            }
        }
    }

    /**
     * 初始化
     * @param context
     * @param listener
     */
    public JsBridge(Context context, UserActionListener listener) {
        // Both arguments are kept for the life of the bridge and are used by every exposed method
        // and by the SDK callbacks.
        this.listener = listener;
        this.context = context;
    }

    /**
     * app 分享链接
     */
    @JavascriptInterface
    public void common_share(String title, String text, String url, String imageUrl, String shareTag, String platform) {
        // platform is passed unchanged to ShareBuilder.setPlatforms. shareTag is sent as extra
        // text and also decides how the callback reacts.
        shareContent(title, text, url, imageUrl, shareTag, platform);
    }

    /**
     * 上次开宝箱的时间
     *
     * @return
     */
    @JavascriptInterface
    public String is_openbox() {
        // Returns the stored time as milliseconds in a string, or "0" when openbox_time has never
        // run.
        String string = PrefsHelper.getString(context, "open_box_time", "0");
        return string;
    }

    /**
     * 使用一次宝箱，记录时间
     */
    @JavascriptInterface
    public void openbox_time() {
        // Stores the current time in milliseconds, as a string, under the same key that is_openbox
        // reads.
        PrefsHelper.putValue(context, "open_box_time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * app 页面跳转
     */
    @JavascriptInterface
    public void controller_jump(String controller) {
        // The index route is matched exactly first, then substrings are tested in a fixed order.
        // The getlist route must come before the plain api/app_myrelation test, because that text
        // is a substring of it and the route would otherwise open MicroVideoActivity. A null
        // controller reaches contains and throws NullPointerException.
        if("tp=index/index".equals(controller)){
            listener.onToggle(true);
        }else if(controller.contains("api/app_set")){
            listener.onToggle(false);
        }else if(controller.contains("tp=api/app_myrelation&op=getlist")){
            listener.onCancel();
        }else if(controller.contains("api/app_myrelation")){
            Intent intent = new Intent(context, MicroVideoActivity.class);
            intent.putExtra("type", "1");
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        }else if(controller.contains("tp=front/video&op=sub")){
            listener.onMessage(controller);
        }else if(controller.contains("tp=api/app_user")){
            Intent intent = new Intent(context, MainActivity.class);
            // Opens MainActivity on page index 2.
            intent.putExtra("current_page", 2);
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        }else {
            // Any route not matched above is built into a full URL and shown in WebActivity.
            String url = UrlBuilder.buildUrl(controller);
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        }
    }

    /**
     * 提示信息
     *
     * @param message
     */
    @JavascriptInterface
    public void showToast(String message) {
        listener.onToast(message);
    }

    /**
     * 用于第三方登录 微信和qq
     *
     * @param type 3 qq， 4 微信
     */
    @JavascriptInterface
    public void third_login(String type) {
        thirdPartyLogin(type);
    }

    /**
     * 下载视频
     *
     * @param verify 视频地址
     */
    @JavascriptInterface
    public void app_load_video(String verify) {
        // Null or empty addresses are ignored.
        if (TextUtils.isEmpty(verify)) {
            return;
        }
        // The file name is the current time in milliseconds plus .mp4, for example
        // 1700000000000.mp4.
        final String filePath = System.currentTimeMillis() + ".mp4";
        GlobalConfiguration.rxDownloader.download(verify, filePath)
                .subscribe(new Consumer() {
                    private boolean started;

                    @Override
                    public void accept(Object o) throws Exception {
                        // Each progress step comes here; the screen is told once, at the start.
                        if (started) {
                            return;
                        }
                        started = true;
                        com.jess.arms.utils.ArmsUtils.makeText(context.getApplicationContext(), "开始下载");

                        // The listener receives the original address and the generated file name.
                        listener.onDownloadStarted(verify, filePath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        com.jess.arms.utils.ArmsUtils.makeText(context.getApplicationContext(), "视频下载失败");
                    }
                });
    }

    /**
     * 第三方登录，绑定
     * @param type
     */
    private void thirdPartyLogin(String type){
        loginType = type;
        Platform platform = null;
        ShareActionListener actionListener = null;
        boolean is_bd = false;//是否已授权
        // Only "3" (QQ) and "4" (WeChat) go on; any other value returns before a listener is
        // attached, and a null type throws NullPointerException in the string switch.
        switch (type){
            case "3"://qq
                platform = ShareSDK.getPlatform(QQ.NAME);
                // A valid stored authorization is removed first, so showUser below starts from an
                // account with no saved authorization.
                is_bd = platform.isAuthValid();
                if(is_bd){
                    removeUmeng(platform);
                }
                // An empty tag marks the callback as binding, so onComplete saves the union id
                // instead of reporting a share.
                actionListener = new ShareActionListener("");
                break;

            case "4"://微信
                platform = ShareSDK.getPlatform(Wechat.NAME);
                is_bd = platform.isAuthValid();
                if(is_bd){
                    removeUmeng(platform);
                }
                actionListener = new ShareActionListener("");
                break;
            default:
                return;
        }

        platform.setPlatformActionListener(actionListener);
        platform.SSOSetting(false);//false 使用SSO授权
        // Asks the SDK for the current user's profile; the answer arrives through onComplete,
        // onError or onCancel of actionListener.
        platform.showUser(null);
    }

    /**
     * 注销
     * @param platform
     */
    private void removeUmeng(Platform platform) {
        // A null platform is skipped.
        if (platform != null) {
            platform.removeAccount(true);
        }
    }

    /**
     * 保存unionId
     * @param platform
     */
    private void saveUnionId(Platform platform){
        String platformName = platform.getName();

        // Only WeChat logins give a union id. A QQ login still shows the success toast, but
        // nothing is passed to the listener.
        if(Wechat.NAME.equals(platformName)){
            PlatformDb db = platform.getDb();
            String unionId = db.get("unionid");
            listener.onUnionId(unionId);
        }
    }


    private void shareContent(final String title, final String text, final String titleUrl, final String imageUrl, final String shareTag, String platform) {
        ShareBuilder shareBuilder = new ShareBuilder(context);
        shareBuilder.setTitle(title)
                .setText(text)
                .setImageUrl(imageUrl)
                .setTitleUrl(titleUrl)
                .setExtraText(shareTag)
                .setPlatforms(platform)
                .setCallback(new ShareActionListener(shareTag))
                .setShareContentCustomizeCallback((target, shareParams) -> {
                    // Changes the parameters per target before sending. QQ gets the link added to
                    // the text. QZone gets a full set that includes a site name. WeChat Moments
                    // gets title and text joined by a newline as its title, with the link as its
                    // url. Other targets keep what the builder set.
                    if (target.getName().equals(QQ.NAME)) {
                        shareParams.setText(text + titleUrl);
                        shareParams.setImageUrl(imageUrl);
                    }

                    if (target.getName().equals(QZone.NAME)) {

                        shareParams.setImageUrl(imageUrl);
                        shareParams.setTitle(title);
                        shareParams.setTitleUrl(titleUrl); // 标题的超链接
                        shareParams.setText(text);
                        shareParams.setSite("今日视频");
                    }

                    if (target.getName().equals(WechatMoments.NAME)) {
                        shareParams.setImageUrl(imageUrl);
                        shareParams.setTitle(title + "\n" + text);
                        shareParams.setUrl(titleUrl);
                    }
                })
                .show();
    }

    /**
     * 上报分享结果
     *
     * @param shareTag
     */
    private void reportShareResult(final String shareTag, String shareType) {
        // These shared GlobalConfiguration fields are overwritten before the listener is called,
        // so anything that reads them afterwards sees the share-callback route.
        GlobalConfiguration.requestPath = "api/share_callback";
        GlobalConfiguration.requestOp = "share";
        String type = "";
        // Maps the SDK platform name to a numeric code; for example, WechatMoments becomes "3". A
        // name not listed leaves the code empty.
        switch (shareType) {
            case "QQ":
                type = "1";
                break;

            case "QZone":
                type = "2";
                break;

            case "WechatMoments":
                type = "3";
                break;

            case "Wechat":
                type = "4";
                break;

            case "SinaWeibo":
                type = "5";
                break;
        }
        listener.onShareResult(shareTag, type);
    }
}
