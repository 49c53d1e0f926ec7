/* Plain stand-in for ShareSDK (share and third-party sign-in), not rebuilt: the platform's name. */
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
