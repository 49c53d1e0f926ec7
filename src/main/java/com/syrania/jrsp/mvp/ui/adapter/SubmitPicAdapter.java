/*
 * Shows a list of Bitmaps, each in an item_submit_pic row bound by a SubmitPicHolder. The view
 * type is ignored, so all rows share one layout.
 */
package com.syrania.jrsp.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.ui.holder.SubmitPicHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SubmitPicAdapter extends DefaultAdapter<Bitmap> {
    public SubmitPicAdapter(List<Bitmap> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_submit_pic;
    }

    @Override
    public com.jess.arms.base.BaseHolder<Bitmap> getHolder(View v, int viewType) {
        return new SubmitPicHolder(v);
    }
}
