/*
 * Callbacks for page load progress, received titles and file chooser requests that hand over a
 * ValueCallback of Uris.
 */
package com.syrania.jrsp.app.listener;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface FileChooserListener {
    void onProgressChanged(int newProgress);

    void onFileChooser(ValueCallback<Uri[]> filePathCallback);

    void onTitleReceived(String title);
}
