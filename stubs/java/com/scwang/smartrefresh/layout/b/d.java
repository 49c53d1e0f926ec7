/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: OnRefreshListener. */
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.i;

public interface d {
    /** onRefresh */
    void b(i refreshLayout);
}
