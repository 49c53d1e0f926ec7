/* Plain stand-in for ShareSDK (share and third-party sign-in), not rebuilt: the platform's name. */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
