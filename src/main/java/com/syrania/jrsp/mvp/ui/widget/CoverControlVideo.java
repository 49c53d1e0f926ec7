/*
 * Adds tap control to GSYVideoPlayer: togglePlay picks pause, resume or start from the player's
 * current state, and stopPlay releases the player.
 */
package com.syrania.jrsp.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The list's player: a tap pauses or resumes it.
 */
public class CoverControlVideo extends GSYVideoPlayer {

    public CoverControlVideo(Context context) {
        super(context);
    }

    public CoverControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pauses a playing video, resumes a paused one, and starts any other.
     */
    public void togglePlay() {
        // State 2 goes to onVideoPause and state 5 to onVideoResume; every other state calls
        // startPlayLogic.
        if (getCurrentState() == 2) {
            onVideoPause();
        } else if (getCurrentState() == 5) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    public void stopPlay() {
        release();
    }
}
