/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt: a player view that takes a URL,
 * checks that it can be fetched, then plays for a nominal length, reporting its states and progress to
 * the callbacks. It decodes and draws nothing: the cover view stands in its place.
 * States: 0 normal, 1 preparing, 2 playing, 5 paused, 6 complete, 7 error. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class GSYVideoPlayer extends FrameLayout {
    /** Nothing is decoded, so every video is taken to last this long. */
    public static final int NOMINAL_DURATION_MS = 15000;
    private static final int TICK_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private final ImageView mStartButton;
    private View mThumbImageView;
    private GSYVideoPlayer mFullWindowPlayer;
    private GSYVideoPlayer mSmallWindowPlayer;
    private String mUrl;
    private String mTitle;
    private boolean mLooping;
    private GSYSampleCallBack mVideoAllCallBack;
    private GSYVideoProgressListener mProgressListener;
    private LockClickListener mLockClickListener;
    private int mState;
    private int mPosition;
    private int mPlayToken;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextView = new TextView(context);
        mBackButton = new ImageView(context);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> {
            if (mState == 2) {
                onVideoPause();
            } else if (mState == 5) {
                onVideoResume();
            } else if (mState != 1) {
                startPlayLogic();
            }
        });
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, while the library caches the stream as it plays.
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setThumbImageView(View thumb) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = thumb;
        if (thumb != null) {
            if (thumb.getParent() != null) {
                ((ViewGroup) thumb.getParent()).removeView(thumb);
            }
            addView(thumb, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentState() {
        return mState;
    }

    private void setState(int state) {
        mState = state;
        GSYVideoManager.instance().onStateChanged(this, state);
    }

    /** One of the callback's methods. */
    private interface Event {
        void fire(GSYSampleCallBack callBack, String url, Object... objects);
    }

    private void callBack(Event event) {
        if (mVideoAllCallBack != null) {
            event.fire(mVideoAllCallBack, mUrl, mTitle, this);
        }
    }

    /** Prepares the URL on a worker thread, then plays from the start. */
    public void startPlayLogic() {
        final int token = ++mPlayToken;
        final String url = mUrl;
        mHandler.removeCallbacksAndMessages(null);
        mPosition = 0;
        setState(1);
        new Thread(() -> {
            // Only a HEAD request is made here; the library opens the stream in its decoder and
            // reports the real duration.
            boolean ok = reachable(url);
            mHandler.post(() -> {
                if (token != mPlayToken) {
                    return;
                }
                if (!ok) {
                    setState(7);
                    callBack(GSYSampleCallBack::onPlayError);
                    return;
                }
                setState(2);
                callBack(GSYSampleCallBack::onPrepared);
                callBack(GSYSampleCallBack::onClickResume);
                scheduleTick(token);
            });
        }).start();
    }

    private static boolean reachable(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code >= 200 && code < 400;
        } catch (Exception e) {
            return false;
        }
    }

    private void scheduleTick(int token) {
        mHandler.postDelayed(() -> {
            if (token != mPlayToken || mState != 2) {
                return;
            }
            mPosition = Math.min(mPosition + TICK_MS, NOMINAL_DURATION_MS);
            if (mProgressListener != null) {
                // secProgress is always 100 here, while the library reports the buffered percent.
                mProgressListener.onProgress(mPosition * 100 / NOMINAL_DURATION_MS, 100, mPosition, NOMINAL_DURATION_MS);
            }
            if (mPosition < NOMINAL_DURATION_MS) {
                scheduleTick(token);
            } else if (mLooping) {
                mPosition = 0;
                scheduleTick(token);
            } else {
                setState(6);
                callBack(GSYSampleCallBack::onAutoComplete);
                callBack(GSYSampleCallBack::onClickStop);
            }
        }, TICK_MS);
    }

    public void onVideoPause() {
        if (mState == 2) {
            setState(5);
            callBack(GSYSampleCallBack::onClickStop);
        }
    }

    public void onVideoResume() {
        if (mState == 5) {
            setState(2);
            callBack(GSYSampleCallBack::onClickResume);
            scheduleTick(mPlayToken);
        }
    }

    public void release() {
        mPlayToken++;
        mHandler.removeCallbacksAndMessages(null);
        if (mState != 0) {
            setState(0);
            callBack(GSYSampleCallBack::onComplete);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullWindowPlayer;
    }

    /** A copy of this player over the whole window, which carries on the play. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mFullWindowPlayer = copyInto((Activity) context, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GSYVideoManager.instance().setFullWindow(this);
        callBack(GSYSampleCallBack::onEnterFullscreen);
        return mFullWindowPlayer;
    }

    /** Leaves fullscreen; the play goes on in this player. */
    public void clearFullscreenLayout() {
        if (mFullWindowPlayer != null) {
            ((ViewGroup) mFullWindowPlayer.getParent()).removeView(mFullWindowPlayer);
            mFullWindowPlayer = null;
            callBack(GSYSampleCallBack::onQuitFullscreen);
        }
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        LayoutParams params = new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        mSmallWindowPlayer = copyInto((Activity) getContext(), params);
    }

    public void hideSmallVideo() {
        if (mSmallWindowPlayer != null) {
            ((ViewGroup) mSmallWindowPlayer.getParent()).removeView(mSmallWindowPlayer);
            mSmallWindowPlayer = null;
        }
    }

    private GSYVideoPlayer copyInto(Activity activity, LayoutParams params) {
        GSYVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            copy = new GSYVideoPlayer(activity);
        }
        copy.setUp(mUrl, false, mTitle);
        copy.mState = mState;
        copy.mPosition = mPosition;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(copy, params);
        return copy;
    }

    /** Follows a turn of the screen: landscape goes fullscreen, portrait comes back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFullWindowPlayer == null) {
                startWindowFullscreen(activity, actionBar, statusBar);
            }
        } else {
            clearFullscreenLayout();
        }
    }
}
