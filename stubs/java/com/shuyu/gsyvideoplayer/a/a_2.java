/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt: GSYVideoOptionBuilder. It keeps
 * the options and applies those the stand-in player acts on in build(). */
package com.shuyu.gsyvideoplayer.a;

import android.view.View;

import com.shuyu.gsyvideoplayer.b.b;
import com.shuyu.gsyvideoplayer.b.d;
import com.shuyu.gsyvideoplayer.b.g;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class a_2 {
    protected String mUrl;
    protected String mVideoTitle;
    protected String mPlayTag;
    protected int mPlayPosition = -1;
    protected boolean mLooping;
    protected boolean mCacheWithPlay;
    protected boolean mHideActionBar;
    protected boolean mHideStatusBar;
    protected boolean mShowFullAnimation;
    protected boolean mIsTouchWiget;
    protected boolean mNeedLockFull;
    protected boolean mNeedShowWifiTip;
    protected boolean mLockLand;
    protected boolean mSetUpLazy;
    protected boolean mRotateViewAuto;
    protected float mSeekRatio = 1;
    protected View mThumbImageView;
    protected b mVideoAllCallBack;
    protected d mProgressListener;
    protected g mLockClickListener;

    public a_2 setUrl(String url) {
        mUrl = url;
        return this;
    }

    public a_2 setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public a_2 setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public a_2 setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public a_2 setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public a_2 setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public a_2 setHideActionBar(boolean hideActionBar) {
        mHideActionBar = hideActionBar;
        return this;
    }

    public a_2 setHideStatusBar(boolean hideStatusBar) {
        mHideStatusBar = hideStatusBar;
        return this;
    }

    public a_2 setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public a_2 setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public a_2 setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public a_2 setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
        return this;
    }

    public a_2 setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public a_2 setSetUpLazy(boolean setUpLazy) {
        mSetUpLazy = setUpLazy;
        return this;
    }

    public a_2 setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public a_2 setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
        return this;
    }

    public a_2 setThumbImageView(View thumbImageView) {
        mThumbImageView = thumbImageView;
        return this;
    }

    public a_2 setVideoAllCallBack(b videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public a_2 setGSYVideoProgressListener(d progressListener) {
        mProgressListener = progressListener;
        return this;
    }

    public a_2 setLockClickListener(g lockClickListener) {
        mLockClickListener = lockClickListener;
        return this;
    }

    /** Applies the options to the player. */
    public void build(GSYVideoPlayer player) {
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
        player.setLooping(mLooping);
        player.setThumbImageView(mThumbImageView);
        player.setVideoAllCallBack(mVideoAllCallBack);
        player.setGSYVideoProgressListener(mProgressListener);
        player.setLockClickListener(mLockClickListener);
        if (mPlayTag != null) {
            d_2.a().setPlayPosition(mPlayPosition);
        }
    }
}
