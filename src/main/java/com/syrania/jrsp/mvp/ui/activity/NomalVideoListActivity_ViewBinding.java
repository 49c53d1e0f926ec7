/*
 * Connects the activity's layout to its fields: the constructor looks up the list and refresh
 * views as required views and attaches a debounced click on the back icon that calls
 * onViewClicked. unbind later clears those fields and removes the listener.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NomalVideoListActivity_ViewBinding implements Unbinder {
    private NomalVideoListActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View backView;

    @UiThread
    public NomalVideoListActivity_ViewBinding(final NomalVideoListActivity target, View source) {
        this.target = target;

        View view;
        target.mRvVideosList = Utils.findRequiredViewAsType(source, R.id.rv_videos_list, "field 'mRvVideosList'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NomalVideoListActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvVideosList = null;
        target.mSrl = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
