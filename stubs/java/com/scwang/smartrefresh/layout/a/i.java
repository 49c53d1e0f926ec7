/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: RefreshLayout. */
package com.scwang.smartrefresh.layout.a;

public interface i {
    /** setPrimaryColorsId */
    i c(int... colorIds);

    /** setHeaderHeight, in dp */
    i f(float heightDp);
}
