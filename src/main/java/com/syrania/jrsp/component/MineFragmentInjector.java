/*
 * Declares one inject method taking a MineFragment; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.fragment.MineFragment;

public interface MineFragmentInjector {
    void inject(MineFragment fragment);
}
