/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: RefreshFooter, the view shown below the content. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
