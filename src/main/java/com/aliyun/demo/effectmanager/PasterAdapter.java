/*
 * Shows paster resources as rows of an icon, a name and an action label. The label's text follows
 * each item's state: selected, downloading, or not yet fetched. The caller sets the list with
 * setData, marks a download with notifyDownloadStart, pushes progress to visible holders with
 * updateProgress and ends the download with notifyDownloadCompleted. Clicks go to the
 * PasterListener, which decides what happens.
 */
package com.aliyun.demo.effectmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.struct.form.ResourceForm;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The paster resources, online and downloaded. A row's button downloads an online resource (showing the
 * progress) or picks a downloaded one. A selected item is a downloaded one.
 */
public class PasterAdapter extends RecyclerView.Adapter<PasterAdapter.PasterViewHolder> {

    public interface PasterListener {
        void onItemDownload(int position, SelectableItem<ResourceForm> item);

        void onItemSelected(int position, SelectableItem<ResourceForm> item);
    }

    /**
     * Reads its views by child index, so the order in onCreateViewHolder (icon, name, action) must
     * stay the same.
     */
    public static class PasterViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView action;

        PasterViewHolder(LinearLayout row) {
            super(row);
            icon = (ImageView) row.getChildAt(0);
            name = (TextView) row.getChildAt(1);
            action = (TextView) row.getChildAt(2);
        }
    }

    private final Context context;
    /**
     * Items whose download has started and not completed; a row bound for one of them shows 0%.
     */
    private final Set<SelectableItem<ResourceForm>> downloading = new HashSet<>();
    private List<SelectableItem<ResourceForm>> data = new ArrayList<>();
    private PasterListener listener;

    public PasterAdapter(Context context) {
        this.context = context;
    }

    public void setListener(PasterListener listener) {
        this.listener = listener;
    }

    public void setData(List<SelectableItem<ResourceForm>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The row is found with indexOf, so the item must be one of those held in data.
     */
    public void notifyDownloadStart(SelectableItem<ResourceForm> item) {
        downloading.add(item);
        notifyItemChanged(data.indexOf(item));
    }

    /** The holder may be off screen (null); the row then shows the progress when it is bound again. */
    public void updateProgress(PasterViewHolder holder, int progress, int position) {
        if (holder != null) {
            // Writes the label directly without notifying the adapter, so no rebind happens for
            // each percent.
            holder.action.setText(progress + "%");
        }
    }

    public void notifyDownloadCompleted(SelectableItem<ResourceForm> item, int position) {
        downloading.remove(item);
        // Selected means downloaded here, so the row's label switches to the use text and its
        // clicks go to onItemSelected.
        item.setSelected(true);
        notifyItemChanged(position);
    }

    @Override
    public PasterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // A 48 dp square icon; at density 2 this is 96 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new TextView(context));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PasterViewHolder(row);
    }

    @Override
    public void onBindViewHolder(PasterViewHolder holder, int position) {
        SelectableItem<ResourceForm> item = data.get(position);
        // Glide loads the icon into the recycled view, replacing any earlier load on that view.
        Glide.with(context).load(item.getItem().getIcon()).into(holder.icon);
        holder.name.setText(item.getItem().getName());
        // Selected is checked first, so a completed item shows the use label even if it is still
        // in the downloading set.
        holder.action.setText(item.isSelected() ? "使用" : downloading.contains(item) ? "0%" : "下载");
        holder.action.setOnClickListener((View v) -> {
            // A row in flight is left to the listener, which ignores it until its download ends or fails.
            if (listener == null) {
                return;
            }
            if (item.isSelected()) {
                // getAdapterPosition is read at click time, so it matches the row even after other
                // rows have moved.
                listener.onItemSelected(holder.getAdapterPosition(), item);
            } else {
                listener.onItemDownload(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
