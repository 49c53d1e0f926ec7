/*
 * Declares one inject method taking a MainActivity; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity instance);
}
