/* Plain stand-in for ShareSDK (share and third-party sign-in), not rebuilt. A platform answers on the main
 * thread as a real one does once its user agrees: a share completes, and showUser signs a user in and
 * completes with the user's ids, which the platform's db keeps. No other app is reached. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Ignored in this stub, unlike ShareSDK, where passing true turns off sign-in through the
     * platform's own app.
     */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return mDb.get("userId") != null;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.removeAccount();
    }

    /** Signs the user in, if not yet, and answers with the user's ids. */
    public void showUser(String account) {
        if (!isAuthValid()) {
            String id = UUID.randomUUID().toString().replace("-", "");
            mDb.put("userId", mName.toLowerCase() + "_" + id.substring(0, 12));
            mDb.put("unionid", "union_" + id);
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("userId", mDb.get("userId"));
        result.put("unionid", mDb.get("unionid"));
        complete(ACTION_USER_INFOR, result);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<>());
    }

    void complete(int action, HashMap<String, Object> result) {
        PlatformActionListener listener = mListener;
        if (listener != null) {
            mHandler.post(() -> listener.onComplete(this, action, result));
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> mValues = new HashMap<>();

        public void setText(String text) {
            mValues.put("text", text);
        }

        public void setTitle(String title) {
            mValues.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            mValues.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            mValues.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            mValues.put("url", url);
        }

        public void setComment(String comment) {
            mValues.put("comment", comment);
        }

        public void setSite(String site) {
            mValues.put("site", site);
        }

        public void setShareType(int shareType) {
            mValues.put("shareType", shareType);
        }
    }
}
