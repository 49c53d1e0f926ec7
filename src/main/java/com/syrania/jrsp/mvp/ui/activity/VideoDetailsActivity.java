/*
 * Shows one video's details: a player at the top of a collapsing app bar and a WebView below it.
 * initData reads the message and task IDs from the intent and asks the presenter to load details,
 * which come back through showVideoDetails; that call builds the player and loads the web page.
 * The app bar listener shares title, isSmallWindow and orientationUtils with the player callbacks
 * to float a playing video into a small window when the bar collapses and bring it back
 * afterwards. The page calls back through the inner JsBridge, which opens web pages, forwards
 * share and bind results to the presenter and downloads videos into the DCIM camera folder.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syrania.jrsp.R;
import com.syrania.jrsp.component.DaggerVideoDetailsComponent;
import com.syrania.jrsp.di.VideoDetailsModule;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.app.listener.AppBarStateChangeListener;
import com.syrania.jrsp.app.listener.UserActionListener;
import com.syrania.jrsp.mvp.contract.VideoDetailsContract;
import com.syrania.jrsp.mvp.model.entity.VideoDetailsEntity;
import com.syrania.jrsp.mvp.presenter.VideoDetailsPresenter;
import com.syrania.jrsp.mvp.ui.widget.LandLayoutVideo;
import com.syrania.jrsp.mvp.ui.widget.ProgressDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.io.IOException;

/**
 * @describe 视频详情
 */
public class VideoDetailsActivity extends BaseActivity<VideoDetailsPresenter> implements VideoDetailsContract.VideoDetailsView {

	/**
	 * Filled in by ButterKnife through VideoDetailsActivity_ViewBinding; they read null before
	 * binding and after unbind.
	 */
	@BindView(R.id.detail_player) LandLayoutVideo mDetailPlayer;
	@BindView(R.id.wv_content) WebView mWvContent;
	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.tv_subtitle) TextView mTvSubtitle;
	@BindView(R.id.app_bar) AppBarLayout mAppBar;
	@BindView(R.id.root_layout) CoordinatorLayout mRootLayout;
	@BindView(R.id.toolbar_layout) CollapsingToolbarLayout mToolbarLayout;

	/**
	 * title comes from the loaded details and is reused by the collapsed toolbar and as the
	 * player's video title; comeFrom is passed on to WebActivity when the page opens a link.
	 */
	private String title;
	private String comeFrom; // 上一个页面ID

	/**
	 * isVideoReady is true from onPrepared until completion and gates both rotation handling and
	 * release in onDestroy; isSmallWindow records that the collapse listener floated the player;
	 * isPaused covers the time from onPause to onResume.
	 */
	private boolean isVideoReady;
	/**
	 * Created in playVideo, so it stays null until the details have arrived; most callers check
	 * for null before using it.
	 */
	private OrientationUtils orientationUtils;
	private boolean isSmallWindow;
	private boolean isPaused;

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_video_details;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
		// Builds the Dagger component from the app component and a module holding this view, then
		// injects this activity's fields, including the presenter used in initData.
		DaggerVideoDetailsComponent
				.builder()
				.appComponent(appComponent)
				.videoDetailsModule(new VideoDetailsModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Lets content draw under the status bar so the player header can reach the top edge of
		// the screen.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		// On API 20 and on 18 or below neither branch runs, so the status bar keeps its default
		// color.
		if (Build.VERSION.SDK_INT >= 21) { // 5.0以上，设置透明状态栏
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT == 19) { // 4.4 全透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		Intent intent = getIntent();
		// With no intent, or with both IDs empty, the method returns before the web view, toolbar
		// and listeners are set up, and the player is never built.
		if (intent == null) {
			return;
		}
		String ID = intent.getStringExtra("ID"); // 消息ID
		String taskId = intent.getStringExtra("taskId"); // 任务ID
		comeFrom = intent.getStringExtra("come_from"); // 上一个页面ID
		if (TextUtils.isEmpty(ID) && TextUtils.isEmpty(taskId)) {
			return;
		}
		// The request goes out before initWebView; its result arrives later in showVideoDetails,
		// which is what loads the web view.
		mPresenter.loadVideoDetail(ID, taskId);
		mTvSubtitle.setVisibility(View.VISIBLE);
		initWebView();
		setSupportActionBar(mToolbar);

		initListeners();
	}

	@Override
	public void showVideoDetails(VideoDetailsEntity entity) {
		// Both parts are required: if either is null nothing is shown, no player is created and
		// orientationUtils stays null.
		VideoDetailsEntity.TopBean top = entity.getTop();
		VideoDetailsEntity.FootBean foot = entity.getFoot();
		if (top == null || foot == null) {
			Log.d(TAG, "getVideoDetail: top 和foot 有为null的");
			return;
		}

		// 视频播放
		String coverUrl = top.getCoverURL();
		String videoUrl = top.getPlayURL();
		// title has to be set before playVideo, which hands it to the player as the video title.
		title = top.getTitle();
		playVideo(coverUrl, videoUrl);

		// 标题
		if (!TextUtils.isEmpty(title)) {
			mTvTitle.setText(title);
		}

		// 底部信息
		GlobalConfiguration.entityId = !TextUtils.isEmpty(foot.getID()) && !"0".equals(foot.getID()) ? foot.getID() : "";
		GlobalConfiguration.requestOp = foot.getOp();
		GlobalConfiguration.requestPath = foot.getTp();
		// web
		String timestampUrl = UrlBuilder.buildTimestampUrl();
		// A task ID of "0" leaves the URL as it is; any other value is appended, e.g. "12" adds
		// "&taskid=12", and a null task ID is appended as the text null.
		if (!"0".equals(foot.getTaskid())) { // 告诉后台是否是任务
			timestampUrl += "&taskid=" + foot.getTaskid();
		}
		mWvContent.loadUrl(timestampUrl);
	}

	@OnClick({R.id.tv_subtitle})
	public void onClickedSubtitle() {
		Intent intent = new Intent(this, MicroVideoActivity.class);
		intent.putExtra("type", "1");
		ArmsUtils.startActivity(intent);
	}

	/**
	 * The presenter's progress callbacks are ignored, so no loading indicator is shown.
	 */
	@Override
	public void showProgress() { }

	@Override
	public void hideProgress() { }

	@Override
	public void showNotice(@NonNull String message) {
		Preconditions.checkNotNull(message);
		ArmsUtils.snackbarText(message);
	}

	@Override
	public void onBackPressed() {
		// The rotation helper is returned to portrait first; if the player was in full screen,
		// leaving it consumes the press, otherwise back walks web history before closing the
		// activity.
		if (orientationUtils != null) {
			orientationUtils.backToProtVideo();
		}

		if (GSYVideoManager.backFromWindowFull(this)) {
			return;
		}

		if (mWvContent != null && mWvContent.canGoBack()) {
			mWvContent.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only a prepared video on a visible screen reacts to rotation; before onPrepared or while
		// paused, the player keeps its layout.
		if (isVideoReady && !isPaused) {
			mDetailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
		}
	}

	@Override
	protected void onDestroy() {
		// The release goes to whichever player getCurrentPlayer returns, which may be the
		// full-screen copy.
		if (isVideoReady) {
			getCurrentPlayer().release();
		}
		if (orientationUtils != null) {
			orientationUtils.releaseListener();
		}

		// ### WebView
		ViewParent viewParent = mWvContent.getParent();
		if (viewParent != null) {
			((ViewGroup) viewParent).removeView(mWvContent);
		}
		mWvContent.stopLoading();
		mWvContent.clearHistory();
		mWvContent.clearView();
		mWvContent.removeAllViews();
		// Any failure in destroy is caught, so super.onDestroy still runs.
		try {
			mWvContent.destroy();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

		super.onDestroy();
	}

	@OnClick({R.id.iv_go_back})
	public void onViewClicked() {
		if (mWvContent != null && mWvContent.canGoBack()) {
			mWvContent.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onPause() {
		// Pauses whichever player is current, full screen or inline; isPaused then makes
		// onConfigurationChanged ignore rotations until onResume.
		getCurrentPlayer().onVideoPause();
		super.onPause();
		isPaused = true;
	}

	@Override
	protected void onResume() {
		getCurrentPlayer().onVideoResume();
		// Registers appBarListener again on every resume; initListeners also registers it once.
		mAppBar.addOnOffsetChangedListener(appBarListener);
		super.onResume();
		isPaused = false;
	}

	/**
	 * Expanded hides the toolbar; collapsed shows it with the title and floats a playing video
	 * into a square window; any other state right after collapsed hides the toolbar and brings the
	 * video back. lastState holds the previous state so that restoring happens only when leaving
	 * COLLAPSED.
	 */
	AppBarStateChangeListener appBarListener = new AppBarStateChangeListener() {
		public AppBarStateChangeListener.State lastState;

		@Override
		public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
			if (state == AppBarStateChangeListener.State.EXPANDED) {
				mToolbar.setVisibility(View.GONE);
			} else if (state == AppBarStateChangeListener.State.COLLAPSED) {
				mToolbar.setVisibility(View.VISIBLE);
				mTvTitle.setText(!TextUtils.isEmpty(title) ? title : "");
				mTvSubtitle.setText("我的");
				// Floats only once, and only when the player reports state 2; rotation stays off
				// while the video sits in the small window.
				if (!isSmallWindow && mDetailPlayer.getCurrentState() == 2) { // 自动播放小窗
					isSmallWindow = true;
					// 150dp converted to pixels, e.g. 450px on a screen of density 3.0, used for
					// both sides of the window.
					int width = CommonUtil.dip2px(VideoDetailsActivity.this, 150);
					int height = width;
					mDetailPlayer.showSmallVideo(new Point(width, height), true, true);
					orientationUtils.setEnable(false);
				}
			} else {
				// Going straight from collapsed to expanded only hides the toolbar and leaves the
				// small window open; restoring needs an intermediate state.
				if (lastState == State.COLLAPSED) {
					mToolbar.setVisibility(View.GONE);
					if (isSmallWindow) { // 恢复小窗
						isSmallWindow = false;
						orientationUtils.setEnable(true);
						// The small window is hidden 50 ms later through the player's message
						// queue rather than at once.
						mDetailPlayer.postDelayed(new Runnable() {
							@Override
							public void run() {
								mDetailPlayer.hideSmallVideo();
							}
						}, 50);
					}
				}
			}
			lastState = state;
		}
	};

	/**
	 * Set up before any URL is loaded: wide viewport fitted to the screen, JavaScript on, mixed
	 * content refused on API 21 and up, and a bridge object exposed to page scripts.
	 */
	private void initWebView() {
		WebSettings webSettings = mWvContent.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		// Below KitKat images start off and are switched on in onPageFinished once the page has
		// finished loading.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			webSettings.setLoadsImagesAutomatically(true);
		} else{
			webSettings.setLoadsImagesAutomatically(false);
		}
		webSettings.setJavaScriptEnabled(true); // 设置支持JavaScript脚本
		webSettings.setBlockNetworkImage(false); // 允许加载网络图片
		if (Build.VERSION.SDK_INT >= 21) { // 不允许混合内容
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持自动打开新的窗口
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式

		webSettings.setJavaScriptEnabled(true); // 打开js支持
		// Page scripts reach the shared JsBridge under the name "contact", which forwards to this
		// activity's inner JsBridge; JavaScript interface calls arrive off the main thread.
		mWvContent.addJavascriptInterface(new com.syrania.jrsp.app.share.JsBridge(getApplicationContext(), new JsBridge()), "contact");
		mWvContent.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (mWvContent != null && !mWvContent.getSettings().getLoadsImagesAutomatically()) {
					mWvContent.getSettings().setLoadsImagesAutomatically(true);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// The request form hands off to the string form, so both API levels follow the
				// same rule.
				return shouldOverrideUrlLoading(view, request.getUrl().toString());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the URL itself;
				// UrlBuilder.openOutside decides which URLs that applies to.
				return UrlBuilder.openOutside(url);
			}
		});

		mWvContent.setWebChromeClient(new WebChromeClient() {});
	}

	/**
	 * The full-screen button turns to landscape through orientationUtils only once the details
	 * have arrived, then opens the player in full screen either way.
	 */
	private void initListeners() {
		mAppBar.addOnOffsetChangedListener(appBarListener);
		mDetailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//直接横屏; the rotation helper comes with the video details
				if (orientationUtils != null) {
					orientationUtils.resolveByClick();
				}

				//第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
				mDetailPlayer.startWindowFullscreen(VideoDetailsActivity.this, true, true);
			}
		});
	}

	// 播放视频
	private void playVideo(String coverUrl, String videoUrl) {
		// Each call builds a fresh thumbnail view, filled asynchronously by Glide with the cover
		// image.
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(this).load(coverUrl).into(imageView);

		initPlayer();

		//外部辅助的旋转，帮助全屏
		orientationUtils = new OrientationUtils(this, mDetailPlayer);
		//初始化不打开外部的旋转
		orientationUtils.setEnable(false);

		com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder gsyVideoOption = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder();
		// Touch gestures on, no automatic rotation, full-screen lock shown, seek ratio 1 and no
		// caching while playing; the callbacks below keep isVideoReady and rotation in step with
		// playback.
		gsyVideoOption.setThumbImageView(imageView)
				.setIsTouchWiget(true)
				.setRotateViewAuto(false)
				.setLockLand(false)
				.setShowFullAnimation(false)
				.setNeedLockFull(true)
				.setSeekRatio(1)
				.setUrl(videoUrl)
				.setCacheWithPlay(false)
				.setVideoTitle(title)
				.setVideoAllCallBack(new GSYSampleCallBack() {
					@Override
					public void onPrepared(String url, Object... objects) {
						Debuger.printfError("***** onPrepared **** " + objects[0]);
						Debuger.printfError("***** onPrepared **** " + objects[1]);
						super.onPrepared(url, objects);
						//开始播放了才能旋转和全屏
						orientationUtils.setEnable(true);
						isVideoReady = true;
					}

					@Override
					public void onEnterFullscreen(String url, Object... objects) {
						super.onEnterFullscreen(url, objects);
						Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
						Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
					}

					@Override
					public void onAutoComplete(String url, Object... objects) {
						super.onAutoComplete(url, objects);
						isVideoReady = false;
					}

					@Override
					public void onPlayError(String url, Object... objects) {
						super.onPlayError(url, objects);
					}

					@Override
					public void onQuitFullscreen(String url, Object... objects) {
						super.onQuitFullscreen(url, objects);
						Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
						Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
						// Leaving full screen also returns the rotation helper to portrait.
						if (orientationUtils != null) {
							orientationUtils.backToProtVideo();
						}
					}

					@Override
					public void onComplete(String url, Object... objects) {
						super.onComplete(url, objects);
						isVideoReady = false;
					}

					@Override
					public void onClickBlank(String url, Object... objects) {
						super.onClickBlank(url, objects);
					}
				}).setLockClickListener(new LockClickListener() {

			@Override
			public void onClick(View view, boolean lock) {
				// Locking the player disables rotation and unlocking turns it back on.
				if (orientationUtils != null) {
					orientationUtils.setEnable(!lock);
				}
			}
		})
				.setGSYVideoProgressListener(new GSYVideoProgressListener() {

					@Override
					public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
						Debuger.printfLog(" progress " + progress +
								" secProgress " + secProgress +
								" currentPosition " + currentPosition +
								" duration " + duration);
					}
				}).build(mDetailPlayer);
	}

	/**
	 * 点击播放器上面的返回事件，而不是手机提供的返回
	 */
	private void initPlayer(){
		// Hides the player's own title and sends its back button to onBackPressed, so it follows
		// the same full screen, web history and finish order.
		mDetailPlayer.getTitleTextView().setVisibility(View.GONE);
		mDetailPlayer.getBackButton().setVisibility(View.VISIBLE);
		mDetailPlayer.getBackButton().setOnClickListener(view -> onBackPressed());
	}

	private GSYVideoPlayer getCurrentPlayer() {
		// While the player is full screen a separate full-window player exists, and pause, resume
		// and release go to it instead of the inline view.
		if (mDetailPlayer.getFullWindowPlayer() != null) {
			return  mDetailPlayer.getFullWindowPlayer();
		}
		return mDetailPlayer;
	}

	/**
	 * Turns page calls into navigation, toasts, presenter requests or a video download; onCancel
	 * does nothing.
	 */
	public class JsBridge implements UserActionListener {

		@Override
		public void onMessage(final String message) {
			// 跳转到Web界面
			String fullUrl = UrlBuilder.buildUrl(message);
			Intent intent = new Intent(VideoDetailsActivity.this, WebActivity.class);
			intent.putExtra("url", fullUrl);
			intent.putExtra("come_from", comeFrom); // 上一个页面ID
			ArmsUtils.startActivity(intent);
		}

		@Override
		public void onToggle(final boolean isVertical) {
			// 返回上一页, on the main thread: the page calls from its bridge thread
			runOnUiThread(() -> onBackPressed());
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onToast(final String message) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ArmsUtils.makeText(getApplicationContext(), message);
				}
			});
		}

		@Override
		public void onUnionId(String message) {
			// Passes the value to the presenter unchanged; onShareResult does the same with the
			// message and type.
			mPresenter.bindWechat(message);
		}

		@Override
		public void onShareResult(String message, String type) {
			mPresenter.shareCallback(message, type);
		}

		@Override
		public void onDownloadStarted(String url, String title) {
			// An empty title, or one that resolves outside the camera folder, gives null and a
			// failure toast before any dialog is shown.
			final File targetFile = resolveCameraFile(title);
			if (targetFile == null) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ArmsUtils.makeText(getApplicationContext(), "视频下载失败");
					}
				});
				return;
			}
			// 下载
			final ProgressDialog dialog = ProgressDialog.create(VideoDetailsActivity.this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setMessage("视频下载中");
			dialog.show();

			GlobalConfiguration
					.rxDownloader
					.download(url)
					.subscribe(downloadStatus -> {
						// Failure closes the dialog, shows a toast and logs the downloader's
						// message.
						if (downloadStatus.getCode() == 9996) { // 下载失败
							dismissDialog(dialog);
							ArmsUtils.makeText(getApplicationContext(), "视频下载失败");
							Log.w("Error", downloadStatus.getMessage());
						} else if (downloadStatus.getCode() == 9995) { // 下载完成
							// 重置下载状态
							GlobalConfiguration
									.rxDownloader
									.setDownloaded(url, false)
									.subscribe();
							// 通知系统进行扫描
							Uri contentUri = Uri.fromFile(targetFile);
							// The scan broadcast points at targetFile so the media index picks up
							// the file at that path; it is sent before the dialog closes.
							Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							mediaScanIntent.setData(contentUri);
							sendBroadcast(mediaScanIntent);

							dismissDialog(dialog);
							ArmsUtils.makeText(getApplicationContext(), "下载完成");
						} else if (downloadStatus.getCode() == 9992) { // 下载中
							int progress = (int) downloadStatus.getData().getProgress();
							dialog.setProgress(progress);
							Log.d(TAG, "startReceiveDownloadProgress: download_progress=" + progress);
							// Reaching 100 already closes the dialog, so the completion branch
							// later finds it not showing and its dismissDialog call does nothing.
							if (progress == 100) {
								dismissDialog(dialog);
							}
						}
					});
		}

	}

	/**
	 * Returns a file under DCIM/camera, or null when the name is empty or resolves outside that
	 * folder. The canonical paths are compared with the base plus a separator: "clip.mp4" gives
	 * .../DCIM/camera/clip.mp4 and is kept, "../clip.mp4" resolves to .../DCIM/clip.mp4 and is
	 * rejected, and "." resolves to the base itself, which also fails.
	 */
	private File resolveCameraFile(String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		File base = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "camera");
		File file = new File(base, name);
		try {
			String basePath = base.getCanonicalPath();
			if (file.getCanonicalPath().startsWith(basePath + File.separator)) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Accepts null and a dialog that is already closed, e.g. one dismissed at progress 100, and
	 * then does nothing.
	 */
	private void dismissDialog(ProgressDialog progressDialog) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
