/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: RefreshHeader, the view shown above the content. */
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface f {
    View getView();
}
