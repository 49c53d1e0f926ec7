/*
 * requestMessages turns the parameter map into an Observable of BaseJson of MessageEntity. The
 * view gets the message list along with an isRefresh flag.
 */
package com.syrania.jrsp.mvp.contract;

import com.syrania.jrsp.mvp.model.entity.BaseJson;
import com.syrania.jrsp.mvp.model.entity.MessageEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MessageContract {
    public interface MessageView extends IView {
        void showMessages(boolean isRefresh, List<MessageEntity> messages);
    }

    @SuppressWarnings("unused")
    public interface MessageModel extends IModel {
        Observable<BaseJson<MessageEntity>> requestMessages(Map<String, String> commonParams);
    }
}
