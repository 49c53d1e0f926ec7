/* Plain stand-in for ShareSDK (share and third-party sign-in), not rebuilt: the platform's name. */
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
