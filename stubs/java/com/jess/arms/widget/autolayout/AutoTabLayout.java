/* Stand-in for MVPArms (com.jess.arms), not served: AutoTabLayout, a TabLayout. */
package com.jess.arms.widget.autolayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class AutoTabLayout extends TabLayout {
    /**
     * Plain TabLayout, without MVPArms' AutoLayout text scaling.
     */
    public AutoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
