/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: a pull-to-refresh layout with
 * a header and a footer made by the default creators. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.a.a_2;
import com.scwang.smartrefresh.layout.a.b;
import com.scwang.smartrefresh.layout.a.i;

public class SmartRefreshLayout extends LinearLayout implements i {
    private static b sHeaderCreator;
    private static a_2 sFooterCreator;
    private int[] mPrimaryColorIds;
    private float mHeaderHeightDp = 100;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(b creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(a_2 creator) {
        sFooterCreator = creator;
    }

    @Override
    public i c(int... colorIds) {
        mPrimaryColorIds = colorIds;
        return this;
    }

    @Override
    public i f(float heightDp) {
        mHeaderHeightDp = heightDp;
        return this;
    }
}
