/*
 * Single callback with no arguments, signalling that work is done.
 */
package com.syrania.jrsp.app.listener;

public interface RefreshListener {
    void onDone();
}
