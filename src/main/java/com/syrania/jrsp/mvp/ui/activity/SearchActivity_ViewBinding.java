/*
 * Connects a SearchActivity to the views under a given root. The constructor looks up seven views
 * by id, casts each to its expected type and stores it in the activity's field. Clicks on three of
 * those views go to the activity's onViewClicked. Those three clickable views are also kept here
 * so that unbind can remove their listeners. unbind clears the activity's fields and those
 * listeners, and it may run only once.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
   */
  private SearchActivity target;

  private View goBackView;

  private View refreshView;

  private View goSearchView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up without a cast because it serves both as a field value and as the
    // click source. The description string only feeds the error raised when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onViewClicked'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mEtEarchInput = Utils.findRequiredViewAsType(source, R.id.et_earch_input, "field 'mEtEarchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_go_search, "field 'mTvGoSearch' and method 'onViewClicked'");
    target.mTvGoSearch = Utils.castView(view, R.id.tv_go_search, "field 'mTvGoSearch'", TextView.class);
    goSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvVideosList = Utils.findRequiredViewAsType(source, R.id.rv_videos_list, "field 'mRvVideosList'", RecyclerView.class);
    // The refresh layout is wired to the same onViewClicked as the two buttons, so that handler
    // receives this layout as v and must tell it apart by id.
    view = Utils.findRequiredView(source, R.id.srl, "field 'mSrl' and method 'onViewClicked'");
    target.mSrl = Utils.castView(view, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'mTvNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the null check above.
    this.target = null;

    target.mIvGoBack = null;
    target.mIvSearchIcon = null;
    target.mEtEarchInput = null;
    target.mTvGoSearch = null;
    target.mRvVideosList = null;
    target.mSrl = null;
    target.mTvNoContent = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable after unbinding.
    goBackView.setOnClickListener(null);
    goBackView = null;
    goSearchView.setOnClickListener(null);
    goSearchView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
