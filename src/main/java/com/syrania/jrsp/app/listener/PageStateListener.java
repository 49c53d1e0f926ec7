/*
 * Two callbacks, fired as a page is shown or hidden.
 */
package com.syrania.jrsp.app.listener;

/**
 * 页面状态监听
 */
public interface PageStateListener {
    void onShow();

    void onHide();
}
