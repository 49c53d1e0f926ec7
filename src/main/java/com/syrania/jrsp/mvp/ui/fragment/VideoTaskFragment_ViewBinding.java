/*
 * Wires four fields of a VideoTaskFragment to views in its layout and sends clicks on the
 * empty-state panel to the fragment's no-argument onViewClicked(). The panel is also kept in
 * viewLlEmpty, so unbind can remove its listener after nulling the fragment's fields. unbind
 * throws if it is called a second time.
 */
package com.syrania.jrsp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoTaskFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a repeated unbind throw.
   */
  private VideoTaskFragment target;

  private View viewLlEmpty;

  @UiThread
  public VideoTaskFragment_ViewBinding(final VideoTaskFragment target, View source) {
    this.target = target;

    View view;
    target.mRvVideosList = Utils.findRequiredViewAsType(source, R.id.rv_videos_list, "field 'mRvVideosList'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty' and method 'onViewClicked'");
    target.mLlEmpty = Utils.castView(view, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    viewLlEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideosList = null;
    target.mSrl = null;
    target.mLlEmpty = null;
    target.mTvEmptyText = null;

    // Removing the listener drops its reference to target, so the panel no longer keeps the
    // fragment reachable.
    viewLlEmpty.setOnClickListener(null);
    viewLlEmpty = null;
  }
}
