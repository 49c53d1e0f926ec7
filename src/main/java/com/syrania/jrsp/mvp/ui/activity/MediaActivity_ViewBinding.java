/*
 * Sets MediaActivity's RecyclerView field from the view with id rv_upload_video in a source view.
 * It throws when that view is missing or is not a RecyclerView, and nulls the field again on
 * unbind.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

public class MediaActivity_ViewBinding implements Unbinder {
    private MediaActivity target;

    @UiThread
    public MediaActivity_ViewBinding(MediaActivity target, View source) {
        this.target = target;

        target.mRvUploadVideo = Utils.findRequiredViewAsType(source, R.id.rv_upload_video, "field 'mRvUploadVideo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaActivity target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvUploadVideo = null;
    }
}
