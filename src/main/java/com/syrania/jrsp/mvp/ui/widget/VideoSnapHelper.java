package com.syrania.jrsp.mvp.ui.widget;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrania.jrsp.app.listener.ProgressListener;

/**
 * Snaps a vertical list one page at a time and reports the page that it settles on.
 */
public class VideoSnapHelper extends PagerSnapHelper {
    private ProgressListener progressListener;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || progressListener == null) {
                    return;
                }
                View snapView = findSnapView(view.getLayoutManager());
                if (snapView != null) {
                    progressListener.onProgress(view.getChildAdapterPosition(snapView));
                }
            }
        });
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
