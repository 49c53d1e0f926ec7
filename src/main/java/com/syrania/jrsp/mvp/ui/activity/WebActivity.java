/*
 * Shows the page named by the "url" extra in a configured WebView, with swipe-to-refresh, a title
 * bar and a back arrow. initData reads the extras, sets up the WebView and loads the page. After
 * that, the inner PageLoadClient, WebChromeCallback, JsBridgeCallback and long-click listener
 * route page events back into the activity. Page titles update the header, and JavaScript calls
 * through the "contact" bridge can close or redirect the screen. A long press on an image offers
 * to save it through the presenter, and file uploads keep the page's ValueCallback in a field
 * until onActivityResult answers it.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.jrsp.R;
import com.syrania.jrsp.component.DaggerWebComponent;
import com.syrania.jrsp.app.CustomWebChromeClient;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.FileChooserListener;
import com.syrania.jrsp.app.listener.UserActionListener;
import com.syrania.jrsp.app.share.PathUtils;
import com.syrania.jrsp.app.share.JsBridge;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.di.WebModule;
import com.syrania.jrsp.mvp.contract.FeedbackContract;
import com.syrania.jrsp.mvp.presenter.WebPresenter;
import com.syrania.jrsp.mvp.ui.widget.ImageMenuPopup;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;

import java.io.File;

/**
 * Also serves as the presenter's FeedbackView; showProgress and hideProgress do nothing, so
 * showNotice is the only feedback it gives.
 */
public class WebActivity extends BaseActivity<WebPresenter> implements SwipeRefreshLayout.OnRefreshListener, FeedbackContract.FeedbackView {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(com.syrania.jrsp.R.id.webView)
    WebView mWebView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Single-Uri upload callback answered under request code 1; it is set to null right after it
     * receives a value, so it is never answered twice.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Uri-array upload callback stored by WebChromeCallback.onFileChooser; it is answered under
     * request code 2, or with null when the pick is cancelled.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Raw "come_from" extra, possibly null; onCancel compares it with "1", "2" and "3" to choose
     * where to go.
     */
    private String comeFrom;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerWebComponent
                .builder()
                .appComponent(appComponent)
                .webModule(new WebModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent or an empty url, the method returns before initWebView, so the WebView
        // stays unconfigured and swipe-to-refresh gets no listener.
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        comeFrom = intent.getStringExtra("come_from");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        initWebView();
        // A pull calls onRefresh, which reloads the page; the spinner is stopped by
        // WebChromeCallback once progress reaches 100.
        mSrl.setOnRefreshListener(this);
        mWebView.loadUrl(url);
    }

    @Override
    public void showNotice(@NonNull String message) {
        // Throws on a null message, whatever the annotation promises at the call site.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    private void setWindowAlpha(float alpha) {
        // Dims or restores the whole window through its alpha: 0.5 while the image popup is up,
        // 1.0 once it goes away.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void setTitleText(String title) {
        if (mTvTitle == null || mTvSubtitle == null) return;
        mTvTitle.setText(title);
        // Every title update replaces this listener. A click opens a fresh WebActivity on the
        // timestamp URL without "come_from", so onCancel in that new page returns without leaving.
        mTvSubtitle.setOnClickListener(v -> {
            Intent intent = new Intent(WebActivity.this, WebActivity.class);
            intent.putExtra("url", UrlBuilder.buildTimestampUrl());
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Before KitKat, images are held back on the first load and switched on again in
        // PageLoadClient.onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, a secure page will not load insecure sub-resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持JS打开新窗口
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Page scripts reach JsBridge as window.contact. Its callbacks arrive in JsBridgeCallback,
        // which is why onToast hops to the UI thread.
        mWebView.addJavascriptInterface(new JsBridge(getApplicationContext(), new JsBridgeCallback()), "contact");
        mWebView.setWebViewClient(new PageLoadClient());
        mWebView.setWebChromeClient(new CustomWebChromeClient(this, new WebChromeCallback()));
        mWebView.setOnLongClickListener(new WebViewLongClickListener());
    }

    private boolean showImageMenu(View v) {
        // Describes the element under the touch that started this long press.
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (null == result) {
            return false;
        }
        int type = result.getType();
        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }
        // Stays empty for non-image hits. The save listener below is still attached, but the popup
        // is only shown for IMAGE_TYPE.
        String imageUrl = "";
        final ImageMenuPopup popup = new ImageMenuPopup(this, 5, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (type) {
            case WebView.HitTestResult.IMAGE_TYPE: {
                imageUrl = result.getExtra();
                setWindowAlpha(0.5f);
                popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
            break;
            default:
                break;
        }

        final String finalImageUrl = imageUrl;
        popup.findItem(R.id.item_longclicked_saveImage).setOnClickListener(item -> {
            popup.dismiss();
            setWindowAlpha(1.0f);
            mPresenter.saveImage(finalImageUrl);
        });
        // Every dismissal restores full opacity, not just the save path.
        popup.setOnDismissListener(() -> setWindowAlpha(1.0f));

        // Returns true for every known hit type, so the long press is consumed even when no popup
        // was shown.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null when the picker was cancelled, returned a non-OK code or sent no data.
        Uri result = null;
        if (data != null && resultCode == RESULT_OK) {
            result = data.getData();
        }
        // A cancelled pick must still be reported: both pending callbacks get null and are
        // cleared, since WebView waits for every file-chooser callback to be answered.
        if (result == null) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
            return;
        }

        switch (requestCode) {
            case 1:
                //For 5.0 ago
                if (filePathCallback == null)
                    return;
                // Resolves the content Uri to a file-system path and returns a file Uri built from
                // it; an unresolvable path answers null instead.
                final String imagePath = PathUtils.getPath(this, result);
                if (TextUtils.isEmpty(imagePath)) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    return;
                }
                final Uri file = Uri.fromFile(new File(imagePath));
                filePathCallback.onReceiveValue(file);
                filePathCallback = null;
                break;
            case 2:
                //For 21之后
                if (Build.VERSION.SDK_INT >= 21) {
                    if (filePathCallbacks == null)
                        return;
                    // parseResult builds the Uri array from resultCode and data; for example, one
                    // picked image gives a one-element array.
                    Uri[] pathArr = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    filePathCallbacks.onReceiveValue(pathArr);
                    filePathCallbacks = null;
                }

                break;
            default:
                // Any other request code shows a failure toast and leaves both callbacks as they
                // are.
                com.jess.arms.utils.ArmsUtils.makeText(getApplicationContext(), "抱歉...上传图片失败,请检查网络后重试");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and leaves the activity only when there is
        // nothing left to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and emptied before destroy(). destroy sits in a try block so a
        // failure inside WebView cannot skip super.onDestroy.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }

        mWebView.stopLoading();
        mWebView.clearHistory();
        mWebView.clearView();
        mWebView.removeAllViews();

        try {
            mWebView.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRefresh() {
        // The null check guards against calls that arrive after the bindings were cleared.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @OnClick(R.id.iv_go_back)
    public void onViewClicked() {
        // Same history-first logic as onBackPressed, but it calls the superclass directly.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles page-load events: re-enables deferred images and decides which URLs leave the
     * WebView.
     */
    class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Undoes the pre-KitKat deferral from initWebView once the page has finished loading.
            if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading the URL itself; UrlBuilder.openOutside
            // decides which URLs those are.
            return UrlBuilder.openOutside(url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload is left to the default WebViewClient handling.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Receives actions from page JavaScript through JsBridge. Only share results, toasts, toggle
     * and cancel have any effect; the other callbacks are empty.
     */
    class JsBridgeCallback implements UserActionListener {

        @Override
        public void onShareResult(String action, String parameter) {
            // Share outcomes go to the presenter along with their action name and parameter.
            mPresenter.shareCallback(action, parameter);
        }

        @Override
        public void onMessage(final String message) {
        }

        @Override
        public void onUnionId(String message) {

        }

        @Override
        public void onToast(final String message) {
            // Bridge callbacks may arrive off the main thread, and a toast needs the UI thread.
            runOnUiThread(() -> com.jess.arms.utils.ArmsUtils.makeText(getApplicationContext(), message));
        }

        @Override
        public void onDownloadStarted(String tag, String message) {
        }

        @Override
        public void onToggle(boolean willHomeNow) {
            // finish comes first, so this page leaves the stack whether or not MainActivity is
            // opened.
            finish();
            if (willHomeNow) {
                com.jess.arms.utils.ArmsUtils.startActivity(MainActivity.class);
            }
        }

        // Returns to the screen named by "come_from"; unknown origins leave this page open
        @Override
        public void onCancel() {
            final Class target;
            if ("1".equals(WebActivity.this.comeFrom)) {
                target = MainActivity.class;
            } else if("2".equals(WebActivity.this.comeFrom)) {
                target = MicroVideoActivity.class ;
            } else if("3".equals(WebActivity.this.comeFrom)) {
                // Origin "3" opens MainActivity with current_page 0, unlike the plain launch used
                // for "1", and returns early.
                com.jess.arms.utils.ArmsUtils.startActivity(new Intent(WebActivity.this, MainActivity.class).putExtra("current_page",0));
                finish();
                return;
            } else {
                return;
            }
            // Reached only for origins "1" and "2".
            com.jess.arms.utils.ArmsUtils.startActivity(target);
            finish();
        }
    }

    /**
     * Receives events from CustomWebChromeClient: load progress, upload requests and page titles.
     */
    public class WebChromeCallback implements FileChooserListener {
        @Override
        public void onProgressChanged(int newProgress) {
            // Only a full load stops the refresh spinner; progress of 80, for example, leaves it
            // spinning.
            if (newProgress == 100 && mSrl != null) {
                mSrl.setRefreshing(false);
            }
        }

        @Override
        public void onFileChooser(ValueCallback<Uri[]> filePathCallbacks) {
            // Qualified with WebActivity.this because the parameter shadows the field. The value
            // is held until onActivityResult answers it.
            WebActivity.this.filePathCallbacks = filePathCallbacks;
        }

        @Override
        public void onTitleReceived(String title) {
            // Titles that are empty or contain "index" or "http" are ignored, so a page titled by
            // its own URL leaves the header unchanged.
            if (TextUtils.isEmpty(title) || title.contains("index") || title.contains("http")) return;
            if (title.contains("任务详情") || title.equals("微任务提交")) {
                // Adds this activity to the shared GlobalConfiguration.activityStack; each
                // matching title event adds another entry.
                GlobalConfiguration.activityStack.add(WebActivity.this);
            }
            setTitleText(title);
        }
    }

    class WebViewLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Passes on showImageMenu's answer so the long press is consumed whenever it handled
            // the hit.
            boolean ret = showImageMenu(v);
            return ret;
        }
    }
}
