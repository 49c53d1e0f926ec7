/*
 * Declares a view and a model interface that add no methods to IView and IModel.
 */
package com.syrania.jrsp.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ServiceContract {
    public interface ServiceView extends IView {

    }

    @SuppressWarnings("unused")
    public interface ServiceModel extends IModel {

    }
}
