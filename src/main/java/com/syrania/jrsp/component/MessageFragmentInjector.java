/*
 * Declares one inject method taking a MessageFragment; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.fragment.MessageFragment;

public interface MessageFragmentInjector {
    void inject(MessageFragment fragment);
}
