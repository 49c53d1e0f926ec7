/* Stand-in for MVPArms (com.jess.arms), not served: IView, what a presenter may ask of its screen. */
package com.jess.arms.mvp;

public interface IView {
    void showNotice(String message);

    default void showProgress() {
    }

    default void hideProgress() {
    }
}
