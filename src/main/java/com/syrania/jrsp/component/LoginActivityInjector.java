/*
 * Declares one inject method taking a LoginActivity; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.LoginActivity;

public interface LoginActivityInjector {
    void inject(LoginActivity instance);
}
