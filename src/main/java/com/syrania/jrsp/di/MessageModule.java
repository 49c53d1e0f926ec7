package com.syrania.jrsp.di;

import com.syrania.jrsp.mvp.contract.MessageContract;
import com.syrania.jrsp.mvp.model.MessageModel;

/**
 * Keeps the view as given; providePresenter returns the MessageModel itself as MessageModel2.
 */
public class MessageModule {
    private MessageContract.MessageView view;

    public MessageModule(MessageContract.MessageView view) {
        this.view = view;
    }

    MessageContract.MessageModel2 providePresenter(MessageModel model) {
        return model;
    }

    MessageContract.MessageView getView() {
        return view;
    }
}
