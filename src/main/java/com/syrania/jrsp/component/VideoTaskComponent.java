/*
 * Implementors fill in a VideoTaskFragment passed to them; inject returns nothing and acts on its
 * argument.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.fragment.VideoTaskFragment;

/**
 * Declares one entry point, inject, for a VideoTaskFragment instance.
 */
public interface VideoTaskComponent {
    void inject(VideoTaskFragment fragment);
}
