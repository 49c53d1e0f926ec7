/*
 * A frameless, cancelable dialog fragment that previews a paster in a WebView. newInstance puts
 * url, name and id into the arguments, and onCreateView reads back only url and loads it with
 * JavaScript enabled. The close button or a touch outside dismisses the dialog, and onResume
 * stretches the window to fill the screen.
 */
package com.aliyun.demo.effects.overlay;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.aliyun.demo.editor.R;

public class PasterPreviewDialog extends DialogFragment {
    /**
     * The framework needs a public no-argument constructor to recreate the fragment, and
     * newInstance passes values through arguments for the same reason.
     */
    public PasterPreviewDialog() {
    }

    public static PasterPreviewDialog newInstance(String url, String name, int resourceId) {
        PasterPreviewDialog fragment = new PasterPreviewDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("name", name);
        args.putInt("id", resourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless style and the ResourcePreviewStyle theme are set in onCreate, before the
        // dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.ResourcePreviewStyle);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both a touch outside and the back key can dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).
                inflate(R.layout.aliyun_svideo_layout_paster_preview, container);
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        View closeButton = rootView.findViewById(R.id.close);
        webView.setBackgroundColor(getResources().getColor(
                android.R.color.black));
        webView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only "url" is read back, and "name" and "id" stay unused in the arguments.
        String url = getArguments().getString("url");
        webView.loadUrl(url);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        setCancelable(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // By onResume the dialog has already been shown in onStart, so the match-parent size is
        // applied to the live window.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.onResume();
    }
}
