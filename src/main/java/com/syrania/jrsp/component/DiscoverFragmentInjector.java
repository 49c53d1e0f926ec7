/*
 * Declares one inject method taking a DiscoverFragment; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.fragment.DiscoverFragment;

public interface DiscoverFragmentInjector {
    void inject(DiscoverFragment fragment);
}
