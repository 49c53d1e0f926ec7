/*
 * Implementors fill in the given WebActivity; the call returns nothing.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.WebActivity;

/**
 * Declares one entry point, inject, for a WebActivity instance.
 */
public interface WebComponent {
    void inject(WebActivity activity);
}
