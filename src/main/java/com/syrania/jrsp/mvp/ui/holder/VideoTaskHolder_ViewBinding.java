/*
 * Butter Knife view binding for VideoTaskHolder. It looks up its five views, failing if any of
 * them is missing, and unbind clears them once.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

public class VideoTaskHolder_ViewBinding implements Unbinder {
  private VideoTaskHolder target;

  @UiThread
  public VideoTaskHolder_ViewBinding(VideoTaskHolder target, View source) {
    this.target = target;

    target.mIvVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'mIvVideoThumb'", ImageView.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvHowMuch = Utils.findRequiredViewAsType(source, R.id.tv_how_much, "field 'mTvHowMuch'", TextView.class);
    target.mTvRestTimes = Utils.findRequiredViewAsType(source, R.id.tv_rest_times, "field 'mTvRestTimes'", TextView.class);
    target.mIvTaskStatus = Utils.findRequiredViewAsType(source, R.id.iv_task_status, "field 'mIvTaskStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTaskHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVideoThumb = null;
    target.mTvVideoTitle = null;
    target.mTvHowMuch = null;
    target.mTvRestTimes = null;
    target.mIvTaskStatus = null;
  }
}
