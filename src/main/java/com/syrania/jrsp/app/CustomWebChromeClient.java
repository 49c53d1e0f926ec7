/*
 * A WebChromeClient that forwards page events to a FileChooserListener. It passes on every title
 * change, but reports progress only when it reaches 100. For a file-chooser request it hands the
 * listener the WebView's callback first, then starts the picker intent from the held activity with
 * request code 2. If no app can handle that intent, it clears the listener with null and shows a
 * toast.
 */
package com.syrania.jrsp.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.syrania.jrsp.app.listener.FileChooserListener;

public class CustomWebChromeClient extends WebChromeClient {
    private Activity activity = null;
    private FileChooserListener listener;

    public CustomWebChromeClient(Activity activity,FileChooserListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Intermediate progress values are dropped, so the listener hears only about completion.
        if (listener != null && progress == 100){
            listener.onProgressChanged(progress);
        }

        super.onProgressChanged(view, progress);
    }

    //作用：获得网页的标题信息。
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onTitleReceived(title);
        }
    }

    // For Android 5.0
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // With no listener, returning false tells the WebView that this client will not invoke
        // filePathCallback.
        if (listener == null){
            return false;
        }
        // The callback is handed over before the picker starts, so the chosen URIs can be passed
        // through it when the result for request code 2 arrives.
        listener.onFileChooser(filePathCallback);

        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            // The listener gets null so it does not keep a callback that the WebView, after the
            // false below, no longer expects to be called.
            listener.onFileChooser(null);
            Toast.makeText(activity.getApplicationContext(), "不能打开文件选择器", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
