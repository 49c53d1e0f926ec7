/* Stand-in for MVPArms (com.jess.arms), not served: BaseFragment_MembersInjector. */
package com.jess.arms.base;

import com.jess.arms.mvp.BasePresenter;

/**
 * This stub keeps only the static setter, while the Dagger-generated class also implements
 * MembersInjector with create and injectMembers.
 */
public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends BasePresenter> void injectMPresenter(BaseFragment<P> fragment, P presenter) {
        fragment.mPresenter = presenter;
    }
}
