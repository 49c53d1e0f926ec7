/*
 * Connects a SplashActivity to its views. The pager and the indicator row are found and cast
 * directly. The start button is also kept, so that unbind can remove its debouncing click
 * listener, which calls the activity's no-argument onViewClicked. unbind clears the three fields
 * and the listener, and it throws if called twice.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View toMainView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toMain, "field 'mBtnToMain' and method 'onViewClicked'");
    target.mBtnToMain = Utils.castView(view, R.id.btn_toMain, "field 'mBtnToMain'", Button.class);
    toMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the target handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mLlIndicator = null;
    target.mBtnToMain = null;

    toMainView.setOnClickListener(null);
    toMainView = null;
  }
}
