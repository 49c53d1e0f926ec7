package com.syrania.jrsp.app.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Collects share fields and passes them to ShareSDK's OnekeyShare. Setters return this for
 * chaining, and nothing is shared until show().
 */
public class ShareBuilder {

    private Context context;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private String titleUrl;    //点击分享文章选项后，小窗体中点击图片后跳转到的url地址
    private String text;        //第三方分享指定的分享文字
    private String title;       //标题
    private String imageUrl;    //图片地址
    private String extraText;
    private String platforms;

    /**
     * ShareBuilder,ShareSDK分享的建造者
     *
     * @param context 上下文
     */
    public ShareBuilder(Context context) {
        this.context = context;
    }

    /**
     * SetCallback
     *
     * @param callback PlatformActionListener
     * @return ShareBuilder
     */
    public ShareBuilder setCallback(PlatformActionListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * setShareContentCustomizeCallback
     *
     * @param callback ShareContentCustomizeCallback
     * @return ShareBuilder
     */
    public ShareBuilder setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
        return this;
    }

    /**
     * SetTitleUrl
     *
     * @param titleUrl 设置网址
     * @return ShareBuilder
     */
    public ShareBuilder setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
        return this;
    }

    /**
     * Show
     */
    public void show() {
        // show() only logs when any of titleUrl, title, imageUrl or text is null or empty, so all
        // four must be set first.
        if (TextUtils.isEmpty(this.titleUrl) ||
                TextUtils.isEmpty(this.title) ||
                TextUtils.isEmpty(this.imageUrl) ||
                TextUtils.isEmpty(this.text)) {
            Log.d("ContentValues", "showShare: 分享参数不够完整");
            return;
        }
        // titleUrl serves as both the title link and the share link. The comment is text followed
        // directly by titleUrl, with no separator.
        OnekeyShare oks = new OnekeyShare();
        // Each digit in platforms keeps one entry visible: 1 QQ, 2 QZone, 3 WeChat Moments, 4
        // WeChat. A platform whose digit is absent is hidden, so "14" shows only QQ and WeChat.
        // With no platforms set, all four are shown.
        String platforms = this.platforms != null ? this.platforms : "1234";
        if (!platforms.contains("1")) {
            oks.addHiddenPlatform(QQ.NAME);
        }
        if (!platforms.contains("2")) {
            oks.addHiddenPlatform(QZone.NAME);
        }
        if (!platforms.contains("3")) {
            oks.addHiddenPlatform(WechatMoments.NAME);
        }
        if (!platforms.contains("4")) {
            oks.addHiddenPlatform(Wechat.NAME);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        //设置分享标题
        oks.setTitle(this.title);
        //设置点击分享文章选项后，小窗体中点击图片后跳转到的url地址
        oks.setTitleUrl(this.titleUrl);
        //设置分享内容
        oks.setText(this.text);
        //设置分享图标地址
        oks.setImageUrl(this.imageUrl);
        //设置分享链接
        oks.setUrl(this.titleUrl);
        //设置评论
        oks.setComment(this.text + this.titleUrl);
        //设置网站名称
        oks.setSite("八头条");
        // Both callbacks are optional. When one is null, nothing is registered for it.
        if (callback != null) {
            //分享结果回调
            oks.setCallback(callback);
        }
        if (customizeCallback != null) {
            // 编辑分享内容回调(也就是可以通过图文回调的这个方法中获取上述的setTitle()方法中传递出来的参数,并对分享中的图文进行对应的修改)，纯属自定义
            oks.setShareContentCustomizeCallback(customizeCallback);
        }
        // Uses the application context, not the Context given to the constructor.
        oks.show(this.context.getApplicationContext());
    }

    /**
     * SetTitle
     *
     * @param title 设置标题
     * @return ShareBuilder
     */
    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * SetImageUrl
     *
     * @param imageUrl 设置图片链接
     * @return ShareBuilder
     */
    public ShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * SetText
     *
     * @param text 设置分享文字
     * @return ShareBuilder
     */
    public ShareBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * SetExtraText
     *
     * @param extraText 设置附加文字
     * @return ShareBuilder
     */
    public ShareBuilder setExtraText(String extraText) {
        this.extraText = extraText;
        return this;
    }

    /**
     * 自定义显示平台
     */
    public ShareBuilder setPlatforms(String platforms) {
        // This digit string is read by show(); see the mapping there.
        this.platforms = platforms;
        return this;
    }
}
