/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: the classic footer, a line of text. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    /** In dp. */
    public ClassicsFooter setDrawableSize(float sizeDp) {
        // Only the drawable padding is set here, while the library's footer resizes its arrow and
        // progress icons.
        setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                getResources().getDisplayMetrics()));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
