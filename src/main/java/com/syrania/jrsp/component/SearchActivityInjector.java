/*
 * Declares one inject method taking a SearchActivity; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.SearchActivity;

public interface SearchActivityInjector {
    void inject(SearchActivity activity);
}
