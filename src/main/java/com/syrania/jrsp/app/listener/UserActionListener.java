package com.syrania.jrsp.app.listener;

/**
 * Every method must be implemented; several hand results over as string parameters.
 */
public interface UserActionListener {
    void onResult(String JS, String key);

    void onFailure(String jsonParams, String key);

    void onSuccess(String jsonParams);

    void onCancel();

    void onError(String jsonParams);

    void onMessage(String jsonParams);

    void onToggle(boolean status);
}
