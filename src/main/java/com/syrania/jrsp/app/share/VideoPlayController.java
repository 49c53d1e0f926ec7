/*
 * Keeps one CoverControlVideo and moves it between list rows. The row whose position and tag match
 * playPosition and playTag gets the player, and every other row gets its cover back. The caller
 * picks the row with setPlayPosition or setPlayPositionAndTag, sets the options with
 * setPlayerConfig, then calls startPlay. release stops playback and resets playPosition, so no row
 * matches until a new one is set.
 */
package com.syrania.jrsp.app.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrania.jrsp.mvp.ui.widget.CoverControlVideo;

/**
 * One player shared by the rows of a video list. The row at the play position (and with the play
 * tag) holds the player; every other row shows its cover and its play button.
 */
public class VideoPlayController {

    /**
     * The player options that the rows fill in before startPlay.
     */
    public static class PlayerOptionBuilder extends com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder {
    }

    private final CoverControlVideo videoPlayer;
    private PlayerOptionBuilder playerConfig;
    /**
     * -1 matches no row, so every row shows its cover until a position is set.
     */
    private int playPosition = -1;
    private String playTag = "NULL";

    public VideoPlayController(Context context) {
        videoPlayer = new CoverControlVideo(context);
    }

    public void setPlayerConfig(PlayerOptionBuilder playerConfig) {
        this.playerConfig = playerConfig;
    }

    public CoverControlVideo getVideoPlayer() {
        return videoPlayer;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlayPositionAndTag(int playPosition, String playTag) {
        this.playPosition = playPosition;
        this.playTag = playTag;
    }

    /**
     * Puts the player into the container of the row that plays, or the cover into any other row.
     */
    public void addVideoPlayer(int position, ImageView cover, String tag, FrameLayout container, ImageView playBtn) {
        // Clearing first stops a recycled container from keeping an earlier row's player or cover.
        container.removeAllViews();
        // tag must not be null, because equals is called on it.
        if (position == playPosition && tag.equals(playTag)) {
            // A view can have only one parent, so the player leaves its previous row before it is
            // added here; otherwise addView throws.
            if (videoPlayer.getParent() != null) {
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
            }
            container.addView(videoPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            container.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // The play button is only made visible here, and in the playing row its visibility
            // stays as the row left it.
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the options that the row set (url, tag, position, callbacks) and plays.
     */
    public void startPlay() {
        // setPlayerConfig must have been called first, and the options are applied to the shared
        // player on every start.
        playerConfig.build(videoPlayer);
        videoPlayer.startPlayLogic();
    }

    public void release() {
        videoPlayer.release();
        GSYVideoManager.instance().releaseMediaPlayer();
        // Only the position is reset, and playTag keeps its last value.
        playPosition = -1;
    }
}
