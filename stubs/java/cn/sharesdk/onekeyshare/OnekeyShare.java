/* Plain stand-in for ShareSDK's one-key share, not rebuilt: a sheet of the platforms not hidden; the one
 * picked shares the content, after the customize callback has had its say. */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static final List<String> ALL = Arrays.asList("QQ", "QZone", "WechatMoments", "Wechat");
    private final List<String> mHidden = new ArrayList<>();
    private final Platform.ShareParams mParams = new Platform.ShareParams();
    private PlatformActionListener mCallback;
    private ShareContentCustomizeCallback mCustomizeCallback;

    public void addHiddenPlatform(String name) {
        mHidden.add(name);
    }

    /**
     * Does nothing in this stub, unlike ShareSDK, where it keeps authorization from going through
     * the platform's own app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mParams.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        mParams.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        mParams.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        mParams.setUrl(url);
    }

    public void setComment(String comment) {
        mParams.setComment(comment);
    }

    public void setSite(String site) {
        mParams.setSite(site);
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    /** Shows the sheet on the app's current activity, as the real sheet opens its own. */
    public void show(Context context) {
        List<String> shown = new ArrayList<>(ALL);
        shown.removeAll(mHidden);
        String[] names = shown.toArray(new String[0]);
        new AlertDialog.Builder(com.jess.arms.integration.AppManager.getAppManager().getCurrentActivity())
                .setItems(names, (dialog, which) -> {
                    Platform platform = ShareSDK.getPlatform(names[which]);
                    if (mCustomizeCallback != null) {
                        mCustomizeCallback.onShare(platform, mParams);
                    }
                    platform.setPlatformActionListener(mCallback);
                    platform.share(mParams);
                })
                .show();
    }
}
