/*
 * Lists downloaded effect models as rows built in code: a name that fills the width and a delete
 * label shown only in edit mode. AdapterBinder switches the mode through setEditing, which tells
 * the optional listener and rebinds every row. A delete click removes the model from the
 * downloader database and from the list.
 */
package com.aliyun.demo.effectmanager;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.downloader.FileDownloaderModel;

import java.util.List;

/**
 * The downloaded effects, one row each. In edit mode a row offers deletion, which forgets the effect's
 * files.
 */
public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so deletions also change the list the caller passed in.
     */
    private final List<FileDownloaderModel> models;
    private AdapterBinder.BinderListener.Listener listener;
    private boolean editing;

    public EffectAdapter(List<FileDownloaderModel> models) {
        this.models = models;
    }

    public void setListener(AdapterBinder.BinderListener.Listener listener) {
        this.listener = listener;
    }

    /**
     * Called by AdapterBinder. The listener hears every call, even one that leaves the mode
     * unchanged.
     */
    void setEditing(boolean editing) {
        this.editing = editing;
        if (listener != null) {
            if (editing) {
                listener.onEditStart();
            } else {
                listener.onEditEnd();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp of padding converted to pixels; at density 3 this is 36 px.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(parent.getContext());
        delete.setText("删除");
        row.addView(delete);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(models.get(position).getName());
        // Children follow the order of onCreateViewHolder: 0 is the name, 1 is the delete label.
        TextView delete = (TextView) row.getChildAt(1);
        delete.setVisibility(editing ? TextView.VISIBLE : TextView.GONE);
        delete.setOnClickListener(v -> {
            // The position is read at click time, because earlier deletions shift the rows after
            // binding.
            int at = holder.getAdapterPosition();
            com.aliyun.downloader.DownloaderManager.getInstance().getDbController().deleteResource(models.get(at).getId());
            models.remove(at);
            // notifyItemRemoved animates just this row and moves the later ones up, instead of
            // redrawing the whole list.
            notifyItemRemoved(at);
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
