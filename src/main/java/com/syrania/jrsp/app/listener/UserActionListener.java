/*
 * Callbacks for share results, started downloads with URL and file name, toast text, cancellation,
 * a union id, messages and a boolean toggle.
 */
package com.syrania.jrsp.app.listener;

public interface UserActionListener {
    void onShareResult(String shareTag, String shareType);

    void onDownloadStarted(String url, String fileName);

    void onToast(String message);

    void onCancel();

    void onUnionId(String unionId);

    void onMessage(String controller);

    void onToggle(boolean status);
}
