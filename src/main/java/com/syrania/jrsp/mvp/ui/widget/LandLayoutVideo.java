/*
 * Adds only the two standard view constructors to GSYVideoPlayer, so it can be made in code or
 * inflated from XML; all its behaviour comes from the base player.
 */
package com.syrania.jrsp.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The details screen's player, which goes fullscreen in landscape.
 */
public class LandLayoutVideo extends GSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
