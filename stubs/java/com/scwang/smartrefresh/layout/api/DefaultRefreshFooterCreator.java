/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: DefaultRefreshFooterCreator. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
