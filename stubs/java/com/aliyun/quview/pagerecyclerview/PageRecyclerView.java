/* Stand-in for Aliyun's view library (com.aliyun.quview), not served: a RecyclerView that lays its items out in
 * pages of rows x columns, one page at a time across, with a page indicator. */
package com.aliyun.quview.pagerecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PageRecyclerView extends RecyclerView {
    public interface CallBack<VH extends ViewHolder> {
        ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(VH holder, int position);

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private int rows = 1;
    private int columns = 1;
    private int pageMargin;
    private PageIndicatorView indicator;

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    updateIndicator();
                }
            }
        });
    }

    public void setPageSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        setLayoutManager(new GridLayoutManager(getContext(), rows, GridLayoutManager.HORIZONTAL, false));
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        setPadding(pageMargin, 0, pageMargin, 0);
    }

    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    private void updateIndicator() {
        if (indicator == null || getAdapter() == null) {
            return;
        }
        int perPage = rows * columns;
        int pages = (getAdapter().getItemCount() + perPage - 1) / perPage;
        GridLayoutManager layout = (GridLayoutManager) getLayoutManager();
        int first = layout == null ? 0 : Math.max(0, layout.findFirstVisibleItemPosition());
        indicator.setPages(pages, first / perPage);
    }

    /** The items of a list, each a column wide, handed to the CallBack to make and bind. */
    public class PageAdapter extends Adapter<ViewHolder> {
        private final List<?> data;
        private final CallBack callBack;

        public PageAdapter(List<?> data, CallBack callBack) {
            this.data = data;
            this.callBack = callBack;
        }

        public void updateData() {
            notifyDataSetChanged();
            post(PageRecyclerView.this::updateIndicator);
        }

        public void updateItem(int position) {
            notifyItemChanged(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = callBack.onCreateViewHolder(parent, viewType);
            holder.itemView.getLayoutParams().width = (getWidth() - 2 * pageMargin) / columns;
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            callBack.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(v -> callBack.onItemClick(v, holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> {
                callBack.onItemLongClick(v, holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
