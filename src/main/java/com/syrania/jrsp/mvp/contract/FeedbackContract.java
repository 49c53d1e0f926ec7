/*
 * The view adds nothing to IView. The model's submitFeedback takes a parameter map and emits an
 * untyped BaseJson2 result.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson2;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedbackContract {
    public interface FeedbackView extends IView {

    }

    @SuppressWarnings("unused")
    public interface FeedbackModel extends IModel {
        Observable<BaseJson2<Object>> submitFeedback(Map<String, String> commonParams);
    }
}
