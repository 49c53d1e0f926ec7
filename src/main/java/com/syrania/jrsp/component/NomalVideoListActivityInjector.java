/*
 * Declares one inject method taking a NomalVideoListActivity; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.NomalVideoListActivity;

public interface NomalVideoListActivityInjector {
    void inject(NomalVideoListActivity activity);
}
