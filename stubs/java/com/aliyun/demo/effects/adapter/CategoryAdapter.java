/* Stand-in for the editing demo's category strip (com.aliyun.demo.effects.adapter), not in the tree: one icon per
 * paster resource, the last entry opening "more". */
package com.aliyun.demo.effects.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.demo.effects.control.EffectItemListener;
import com.aliyun.demo.effects.control.EffectSelection;
import com.aliyun.demo.effects.control.UIEditorPage;
import com.aliyun.struct.form.ResourceForm;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface CategoryListener {
        void onMoreClick();
    }

    private final Context context;
    private List<ResourceForm> data = new ArrayList<>();
    private EffectItemListener itemCallback;
    private CategoryListener categoryListener;
    private int selectedPos;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setItemCallback(EffectItemListener itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setCategoryListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void setData(List<ResourceForm> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceForm form = data.get(position);
        ImageView icon = (ImageView) holder.itemView;
        if (form.isMore()) {
            icon.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(context).load(form.getIcon()).into(icon);
        }
        icon.setActivated(position == selectedPos);
        icon.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (data.get(at).isMore()) {
                if (categoryListener != null) {
                    categoryListener.onMoreClick();
                }
                return;
            }
            EffectSelection selection = new EffectSelection();
            selection.selected = true;
            selection.page = UIEditorPage.OVERLAY;
            if (itemCallback != null && itemCallback.onItemClick(selection, at)) {
                setSelectedPos(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
