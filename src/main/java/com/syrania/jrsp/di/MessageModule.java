package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.MessageContract;
import com.syrania.jrsp.mvp.model.MessageModel;

/**
 * Keeps the view as given; provideModel returns the MessageModel itself as MessageModel.
 */
public class MessageModule {
    private MessageContract.MessageView view;

    public MessageModule(MessageContract.MessageView view) {
        this.view = view;
    }

    MessageContract.MessageModel provideModel(MessageModel model) {
        return model;
    }

    MessageContract.MessageView getView() {
        return view;
    }
}
