/*
 * Lets a caller query a player's playing state, full-screen state, URL and title, and hear when
 * playback finishes.
 */
package com.syrania.jrsp.app.listener;

public interface VideoPlayerListener {

    boolean isPlaying();

    boolean isFullScreen();

    String getVideoUrl();

    String getTitle();

    void onPlayFinished();

}
