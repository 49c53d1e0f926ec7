/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt: the sample callback with empty
 * methods. Each gets the url and (title, player). The stand-in player calls onComplete when it is
 * released, onClickStop when it pauses, onClickResume when it starts or resumes, and never onClickBlank. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onComplete(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }
}
