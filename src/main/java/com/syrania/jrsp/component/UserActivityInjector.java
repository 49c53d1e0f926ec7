/*
 * Declares one inject method taking a UserActivity; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.UserActivity;

public interface UserActivityInjector {
    void inject(UserActivity instance);
}
