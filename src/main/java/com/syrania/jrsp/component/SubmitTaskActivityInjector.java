/*
 * Declares one inject method taking a SubmitTaskActivity; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.SubmitTaskActivity;

public interface SubmitTaskActivityInjector {
    void inject(SubmitTaskActivity instance);
}
