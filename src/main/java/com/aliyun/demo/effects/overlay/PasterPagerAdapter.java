/*
 * Supplies cells and click handling to a PageRecyclerView: it inflates an icon cell, loads each
 * paster's icon with Glide and tracks a single selected position. The paster list is replaced
 * wholesale by setResource. A changed selection is passed to the abstract onPasterSelected with
 * the new and previous positions, and -1 means there was no earlier selection.
 */
package com.aliyun.demo.effects.overlay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.demo.editor.R;
import com.aliyun.quview.CircularImageView;
import com.aliyun.quview.pagerecyclerview.PageRecyclerView;
import com.aliyun.struct.form.PasterForm;
import com.aliyun.struct.form.ResourceForm;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public abstract class PasterPagerAdapter implements PageRecyclerView.CallBack<PasterViewHolder> {
    private ResourceForm resource;
    private ArrayList<PasterForm> pasters = new ArrayList<>();
    /**
     * -1 means no paster is selected. clearSelection restores it, and setResource does not.
     */
    private int selectedIndex = -1;
    private Context context;

    public PasterPagerAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.aliyun_svideo_overlay_item_view, parent, false);

        PasterViewHolder holder = new PasterViewHolder(itemView);

        holder.iconView = (CircularImageView) itemView.findViewById(R.id.overlayout_image_source);
        return holder;
    }

    /**
     * The result is null when nothing is selected or when the stored position is out of range for
     * the current list, for example after a switch to a smaller pack.
     */
    public PasterForm getSelectedPaster() {
        if (selectedIndex == -1) {
            return null;
        }
        if (selectedIndex >= 0 && selectedIndex < pasters.size()) {
            return pasters.get(selectedIndex);
        }
        return null;
    }

    public abstract void onPasterSelected(int newIndex, int oldIndex);

    @Override
    public void onItemClick(View itemView, int position) {
        // Tapping the selected cell again does nothing, so the callback fires only on a change.
        // With 2 selected, tapping 4 calls onPasterSelected(4, 2). From no selection, tapping 0
        // calls (0, -1).
        if (selectedIndex == position) {
            return;
        }
        int oldsIndex = -1;
        if (selectedIndex != -1) {
            oldsIndex = selectedIndex;
        }
        selectedIndex = position;
        onPasterSelected(selectedIndex, oldsIndex);
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
    }

    @Override
    public void onBindViewHolder(PasterViewHolder holder, int position) {
        if (pasters == null) {
            return;
        }
        // Out-of-range positions are skipped, so the cell keeps whatever image it had.
        if (position >= pasters.size() || position < 0) {
            return;
        }

        PasterForm paster = pasters.get(position);
        Glide.with(context).load(paster.getIcon()).into(holder.iconView);

    }

    /**
     * A null resource, or one without a paster list, is ignored and the current list stays.
     * Otherwise the resource's own list is cast to ArrayList and held directly.
     */
    public void setResource(ResourceForm resource) {
        if (resource == null) {
            return;
        }
        if (resource.getPasterList() == null) {
            return;
        }
        this.resource = resource;
        pasters = (ArrayList<PasterForm>) resource.getPasterList();
    }

    public void clearSelection() {
        this.selectedIndex = -1;
    }
}
