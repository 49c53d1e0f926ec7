/*
 * Single callback reporting progress as an int value.
 */
package com.syrania.jrsp.app.listener;

public interface ProgressListener {
    void onProgress(int progress);
}
