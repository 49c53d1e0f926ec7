/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt: the progress listener. */
package com.shuyu.gsyvideoplayer.b;

public interface d {
    void a(int progress, int secProgress, int currentPosition, int duration);
}
