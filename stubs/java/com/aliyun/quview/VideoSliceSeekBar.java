/* Stand-in for Aliyun's view library (com.aliyun.quview), not served: the seek bar over a video's frame strip. */
package com.aliyun.quview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class VideoSliceSeekBar extends SeekBar {
    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
