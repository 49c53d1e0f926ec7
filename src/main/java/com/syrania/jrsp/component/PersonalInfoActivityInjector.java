/*
 * Declares one inject method taking a PersonalInfoActivity; implementers decide what it sets.
 */
package com.syrania.jrsp.component;

import com.syrania.jrsp.mvp.ui.activity.PersonalInfoActivity;

public interface PersonalInfoActivityInjector {
    void inject(PersonalInfoActivity activity);
}
