/* Stand-in for MVPArms (com.jess.arms), not served: BaseActivity_MembersInjector. */
package com.jess.arms.a;

import com.jess.arms.mvp.BasePresenter;

public final class d {
    private d() {
    }

    /** injectMPresenter */
    public static <P extends BasePresenter> void a(c<P> activity, P presenter) {
        activity.e_3 = presenter;
    }
}
