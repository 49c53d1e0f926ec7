/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt: GSYVideoManager, which knows the
 * player that played last, its state, and the list row it plays in. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoPlayer mPlayer;
    private GSYVideoPlayer mFullWindowOwner;
    private int mLastState;
    private int mPlayPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Leaves fullscreen if a player is in it. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer owner = INSTANCE.mFullWindowOwner;
        if (owner == null || owner.getFullWindowPlayer() == null) {
            return false;
        }
        INSTANCE.mFullWindowOwner = null;
        owner.clearFullscreenLayout();
        return true;
    }

    public void onStateChanged(GSYVideoPlayer player, int state) {
        mPlayer = player;
        mLastState = state;
    }

    public void setFullWindow(GSYVideoPlayer owner) {
        mFullWindowOwner = owner;
    }

    public int getLastState() {
        return mLastState;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void releaseMediaPlayer() {
        // Releases whichever player last reported a state, while the library's manager owns one
        // shared media player and releases that.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        mPlayPosition = -1;
    }
}
