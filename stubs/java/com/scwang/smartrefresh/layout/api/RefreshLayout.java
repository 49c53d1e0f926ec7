/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: RefreshLayout. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);

    /** In dp. */
    RefreshLayout setHeaderHeight(float heightDp);
}
