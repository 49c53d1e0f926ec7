/* Plain stand-in for ShareSDK (share and third-party sign-in), not rebuilt: the platform's name. */
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
