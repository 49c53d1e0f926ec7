/* Stand-in for MVPArms (com.jess.arms), not served: IView, what a presenter may ask of its screen. */
package com.jess.arms.mvp;

public interface IView {
    /** showMessage */
    void b(String message);

    /** showLoading */
    default void b_() {
    }

    /** hideLoading */
    default void c_() {
    }
}
