/*
 * Binds SubmitPicHolder's image field to iv_pic in the row view and releases it in unbind. A
 * missing view or a view that is not an ImageView fails in the constructor. Calling unbind a
 * second time throws IllegalStateException, because target is already null.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

public class SubmitPicHolder_ViewBinding implements Unbinder {
  private SubmitPicHolder target;

  @UiThread
  public SubmitPicHolder_ViewBinding(SubmitPicHolder target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
  }
}
