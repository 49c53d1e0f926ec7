/* Stand-in for MVPArms (com.jess.arms), not served: BaseHolder, a ViewHolder bound with ButterKnife. */
package com.jess.arms.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class g<T> extends RecyclerView.ViewHolder {
    /** TAG */
    protected final String c = getClass().getSimpleName();

    public g(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** setData */
    public abstract void a(T data, int position);

    /** onRelease, when the holder is recycled. */
    protected void a() {
    }
}
