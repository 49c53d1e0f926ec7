/* Stand-in for MVPArms (com.jess.arms), not served: the App interface that the Application implements. */
package com.jess.arms.base;

public interface App {
    com.jess.arms.di.component.AppComponent getAppComponent();
}
