package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJsonObject;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedbackContract {
    public interface FeedbackView extends IView {

    }

    @SuppressWarnings("unused")
    public interface FeedbackModel extends IModel {
        /**
         * Feedback fields travel inside commonParams. The result is BaseJsonObject with an untyped
         * Object payload.
         */
        Observable<BaseJsonObject<Object>> submitFeedback(Map<String, String> commonParams);
    }
}
