/* Plain stand-in for ShareSDK's one-key share, not rebuilt: adjusts what a platform shares. */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
