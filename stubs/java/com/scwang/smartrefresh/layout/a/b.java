/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), not served: DefaultRefreshHeaderCreator. */
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    f a(Context context, i layout);
}
