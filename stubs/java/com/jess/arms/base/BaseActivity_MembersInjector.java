/* Stand-in for MVPArms (com.jess.arms), not served: BaseActivity_MembersInjector. */
package com.jess.arms.base;

import com.jess.arms.mvp.BasePresenter;

/**
 * This stub keeps only the static setter, while the Dagger-generated class also implements
 * MembersInjector with create and injectMembers.
 */
public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends BasePresenter> void injectMPresenter(BaseActivity<P> activity, P presenter) {
        activity.mPresenter = presenter;
    }
}
