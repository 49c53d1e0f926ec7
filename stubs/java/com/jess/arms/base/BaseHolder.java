/* Stand-in for MVPArms (com.jess.arms), not served: BaseHolder, a ViewHolder bound with ButterKnife. */
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected final String TAG = getClass().getSimpleName();

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data, int position);

    /** onRelease, when the holder is recycled. */
    protected void onRelease() {
    }
}
