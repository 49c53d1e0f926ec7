/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: DefaultRefreshFooterCreator. */
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    e a(Context context, i layout);
}
