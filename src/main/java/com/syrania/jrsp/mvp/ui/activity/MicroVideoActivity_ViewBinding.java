/*
 * Binds MicroVideoActivity's four view fields by id from a source view and sends clicks on the
 * back image to onViewClicked. The back view is kept in a field so unbind can remove its listener
 * after nulling the activity's fields. unbind may run only once.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;
import com.jess.arms.widget.autolayout.AutoTabLayout;

public class MicroVideoActivity_ViewBinding implements Unbinder {
    private MicroVideoActivity target;
    private View goBackView;

    @UiThread
    public MicroVideoActivity_ViewBinding(final MicroVideoActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, so the error text names both;
        // castView then checks the type.
        view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onViewClicked'");
        target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
        goBackView = view;
        // DebouncingOnClickListener ignores further clicks that come in quick succession, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mAtl = Utils.findRequiredViewAsType(source, R.id.atl, "field 'mAtl'", AutoTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MicroVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoBack = null;
        target.mTvTitle = null;
        target.mAtl = null;
        target.mViewPager = null;

        // Removing the listener drops its hold on the activity, which the anonymous listener
        // captured as target.
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
