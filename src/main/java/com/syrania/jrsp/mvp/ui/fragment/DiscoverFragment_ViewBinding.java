/*
 * Binds DiscoverFragment's annotated view fields and click handler to views found under a given
 * root, and undoes that on unbind. The constructor looks up each required view by id and casts it,
 * routing clicks on the search image and both guide images to onViewClicked through debounced
 * listeners. It keeps those three views so unbind can detach their listeners after clearing the
 * fragment's fields.
 */
package com.syrania.jrsp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View searchView;

  private View guide1View;

  private View guide2View;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, using the description to name
    // the field and method.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvVideosList = Utils.findRequiredViewAsType(source, R.id.rv_videos_list, "field 'mRvVideosList'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_guide_1, "field 'mIvGuide1' and method 'onViewClicked'");
    target.mIvGuide1 = Utils.castView(view, R.id.iv_guide_1, "field 'mIvGuide1'", ImageView.class);
    guide1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide_2, "field 'mIvGuide2' and method 'onViewClicked'");
    target.mIvGuide2 = Utils.castView(view, R.id.iv_guide_2, "field 'mIvGuide2'", ImageView.class);
    guide2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // Calling unbind a second time hits this exception, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearch = null;
    target.mRvVideosList = null;
    target.mSrl = null;
    target.mIvGuide1 = null;
    target.mIvGuide2 = null;

    // Listeners are removed so the views no longer reference the fragment through their click
    // handlers.
    searchView.setOnClickListener(null);
    searchView = null;
    guide1View.setOnClickListener(null);
    guide1View = null;
    guide2View.setOnClickListener(null);
    guide2View = null;
  }
}
