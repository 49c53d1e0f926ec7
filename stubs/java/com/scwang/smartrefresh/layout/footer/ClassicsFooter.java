/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: the classic footer, a line of text. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.e;

public class ClassicsFooter extends TextView implements e {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    /** setDrawableSize, in dp */
    public ClassicsFooter a(float sizeDp) {
        setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                getResources().getDisplayMetrics()));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
