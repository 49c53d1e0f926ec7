/*
 * Declares one inject method taking a SettingActivity; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.SettingActivity;

public interface SettingActivityInjector {
    void inject(SettingActivity instance);
}
