/*
 * Holds one paster cell, and PasterPagerAdapter.onCreateViewHolder assigns iconView, not this
 * constructor.
 */
package com.aliyun.demo.effects.overlay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.quview.CircularImageView;

class PasterViewHolder extends RecyclerView.ViewHolder {
    CircularImageView iconView;

    public PasterViewHolder(View itemView) {
        super(itemView);
    }
}
