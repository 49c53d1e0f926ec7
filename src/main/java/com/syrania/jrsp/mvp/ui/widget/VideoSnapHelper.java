/*
 * Keeps the pager snap behaviour and adds a listener that hears the adapter position each snap
 * settles on. Two paths report it. A fling reports through findTargetSnapPosition before the list
 * scrolls, and the scroll listener reports the view findSnapView picks once the list goes idle, so
 * one fling can report twice. The listener field is read on every call, so it can be set before or
 * after attaching; while it is null nothing is reported.
 */
package com.syrania.jrsp.mvp.ui.widget;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrania.jrsp.app.listener.ProgressListener;

/**
 * Snaps a vertical list one page at a time and reports the page that a snap goes to, while the
 * page being left is still laid out: a fling reports its target before it scrolls, a drag that is
 * let go the page nearest the centre.
 */
public class VideoSnapHelper extends PagerSnapHelper {
    private ProgressListener progressListener;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // A null list gets no scroll listener.
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Only the idle state reports, so dragging and settling frames stay silent.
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

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // The base returns NO_POSITION when it finds no target, and the bound check keeps a target
        // past the end from reaching the listener. With 3 items, a target of 3 is not reported but
        // is still returned.
        if (progressListener != null && target != RecyclerView.NO_POSITION && target < layoutManager.getItemCount()) {
            progressListener.onProgress(target);
        }
        return target;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
