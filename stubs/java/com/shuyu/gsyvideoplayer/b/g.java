/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not rebuilt: the lock click listener. */
package com.shuyu.gsyvideoplayer.b;

import android.view.View;

public interface g {
    void a(View view, boolean lock);
}
