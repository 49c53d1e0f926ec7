/*
 * Connects MessageHolder's fields to views in the row layout, then clears them again in unbind.
 * The constructor looks up each view by id, and a missing view or a wrong view type fails at that
 * point with the quoted field description. The detail link serves both as a field and as the
 * source of clicks routed to onViewClicked. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

public class MessageHolder_ViewBinding implements Unbinder {
  private MessageHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View detailView;

  @UiThread
  public MessageHolder_ViewBinding(final MessageHolder target, View source) {
    this.target = target;

    target.mTvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'mTvMessageType'", TextView.class);
    target.mTvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mTvMessageTime'", TextView.class);
    target.mTvMessageBody = Utils.findRequiredViewAsType(source, R.id.tv_message_body, "field 'mTvMessageBody'", TextView.class);
    target.mTvMessageStatus = Utils.findRequiredViewAsType(source, R.id.tv_message_status, "field 'mTvMessageStatus'", TextView.class);
    target.mTvMessageReason = Utils.findRequiredViewAsType(source, R.id.tv_message_reason, "field 'mTvMessageReason'", TextView.class);
    // Looked up once and then cast, because the same view supplies the field and receives the
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_check_message_detail, "field 'mTvCheckMessageDetail' and method 'onViewClicked'");
    target.mTvCheckMessageDetail = Utils.castView(view, R.id.tv_check_message_detail, "field 'mTvCheckMessageDetail'", TextView.class);
    detailView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables itself, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHolder target = this.target;
    // target is nulled below, so its being null marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessageType = null;
    target.mTvMessageTime = null;
    target.mTvMessageBody = null;
    target.mTvMessageStatus = null;
    target.mTvMessageReason = null;
    target.mTvCheckMessageDetail = null;
    target.mView2 = null;

    // Removing the listener drops its reference to the holder, letting the holder be collected.
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
