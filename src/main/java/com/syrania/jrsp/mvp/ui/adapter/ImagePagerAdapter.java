/*
 * Pages through a caller-supplied list of ImageViews, attaching the view for a position when the
 * pager asks for it and detaching it when that page is dropped.
 */
package com.syrania.jrsp.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 图片滑动页
 */
public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> images;

    public ImagePagerAdapter(ArrayList<ImageView> images){
        this.images=images;

    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return images==null?0:images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view==object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

}
