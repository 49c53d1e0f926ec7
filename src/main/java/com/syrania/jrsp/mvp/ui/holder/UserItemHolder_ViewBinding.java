/*
 * Binds UserItemHolder's avatar and name fields to iv_avatar and tv_name in the row view, and
 * nulls both in unbind. A missing view or a wrong view type fails in the constructor. Calling
 * unbind a second time throws IllegalStateException, because target is already null.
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

public class UserItemHolder_ViewBinding implements Unbinder {
  private UserItemHolder target;

  @UiThread
  public UserItemHolder_ViewBinding(UserItemHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the guard above.
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
  }
}
