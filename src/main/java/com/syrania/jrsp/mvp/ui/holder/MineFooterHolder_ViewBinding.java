/*
 * Binds MineFooterHolder's single image field to iv_icon in the row view and releases it in
 * unbind. A missing view or a view that is not an ImageView fails in the constructor. Calling
 * unbind a second time throws IllegalStateException, because target is already null.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

public class MineFooterHolder_ViewBinding implements Unbinder {
  private MineFooterHolder target;

  @UiThread
  public MineFooterHolder_ViewBinding(MineFooterHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
  }
}
