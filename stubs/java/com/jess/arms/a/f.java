/* Stand-in for MVPArms (com.jess.arms), not served: BaseFragment_MembersInjector. */
package com.jess.arms.a;

import com.jess.arms.mvp.BasePresenter;

public final class f {
    private f() {
    }

    /** injectMPresenter */
    public static <P extends BasePresenter> void a(e<P> fragment, P presenter) {
        fragment.c = presenter;
    }
}
