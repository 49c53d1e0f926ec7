/*
 * Implementors fill in the given WelcomeActivity in place; nothing is returned.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.WelcomeActivity;

/**
 * Declares one entry point, inject, for a WelcomeActivity instance.
 */
public interface WelcomeComponent {
    void inject(WelcomeActivity activity);
}
