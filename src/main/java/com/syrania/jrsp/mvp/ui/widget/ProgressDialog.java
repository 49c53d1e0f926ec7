/*
 * Builds a plain dialog in code: a vertical layout with a message line above a horizontal progress
 * bar. Instances come only from create, and the two setters write straight to those views.
 */
package com.syrania.jrsp.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a message and a progress bar from 0 to 100.
 */
public class ProgressDialog extends Dialog {
    private final TextView messageView;
    private final ProgressBar progressBar;

    /**
     * Both views are built and assigned here and the fields are final, so setMessage and
     * setProgress never meet a null view.
     */
    private ProgressDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels for all four sides. A density of 2.0 gives 32 px, and 1.5 gives
        // 24 px; the cast truncates any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, setProgress takes a percentage: 50 fills half the bar.
        progressBar.setMax(100);
        content.addView(messageView);
        content.addView(progressBar);
        setContentView(content);
    }

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
