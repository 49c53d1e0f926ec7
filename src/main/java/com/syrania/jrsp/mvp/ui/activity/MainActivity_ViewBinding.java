/*
 * Connects MainActivity's four view fields to views found by id in a source view, and clears them
 * again. The constructor looks up each id through Utils, which throws when a view is missing or of
 * the wrong type. unbind nulls the same fields and may run only once.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mRgButtons = Utils.findRequiredViewAsType(source, R.id.rg_buttons, "field 'mRgButtons'", RadioGroup.class);
        target.mRlRelativelayout = Utils.findRequiredViewAsType(source, R.id.rl_relativelayout, "field 'mRlRelativelayout'", RelativeLayout.class);
        // mSpace is declared as a plain View, so no type check is made.
        target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContainer = null;
        target.mRgButtons = null;
        target.mRlRelativelayout = null;
        target.mSpace = null;
    }
}
