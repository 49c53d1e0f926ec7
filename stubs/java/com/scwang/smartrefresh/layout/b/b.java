/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: OnLoadMoreListener. */
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.i;

public interface b {
    /** onLoadMore */
    void a(i refreshLayout);
}
