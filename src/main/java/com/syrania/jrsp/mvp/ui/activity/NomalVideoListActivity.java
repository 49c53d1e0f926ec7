/*
 * Shows a list of short videos, either a paged feed opened at a given position or a single video
 * opened by id, with a snap helper attached to the list. The presenter pushes data in through
 * showVideos, showVideoDetails and showShareInfo, while refresh and load-more gestures move
 * pageIndex and call back into the presenter. The snap helper reports each settled position to
 * onProgress, which records the video just left in the shared GlobalConfiguration.extraParams and
 * hands batches to the presenter. initData builds the adapter before initPlayer, which binds the
 * player and its options into that adapter.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syrania.jrsp.R;
import com.syrania.jrsp.component.DaggerNomalVideoListComponent;
import com.syrania.jrsp.di.NomalVideoListModule;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.ProgressListener;
import com.syrania.jrsp.app.listener.VideoPlayerListener;
import com.syrania.jrsp.app.share.AppUtils;
import com.syrania.jrsp.app.share.VideoPlayController;
import com.syrania.jrsp.mvp.contract.VideoListContract;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.model.entity.VideoDetailsEntity;
import com.syrania.jrsp.mvp.presenter.NomalVideoListPresenter;
import com.syrania.jrsp.mvp.ui.adapter.VideoListAdapter;
import com.syrania.jrsp.mvp.ui.widget.VideoSnapHelper;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NomalVideoListActivity extends BaseActivity<NomalVideoListPresenter> implements VideoListContract.VideoListView, ProgressListener {

    @BindView(R.id.rv_videos_list)
    RecyclerView mRvVideosList;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;


    /**
     * Id from the "ID" extra. When non-empty, onBackPressed reports the last video through
     * likeVideo instead of the batch, and without a position extra it selects the single-video
     * load.
     */
    private String videoId;
    /**
     * Backing list for the adapter, which is built on this same instance, so it is cleared and
     * refilled in place rather than replaced; the presenter is handed it after every change.
     */
    private List<ShortVideoEntity> videoList = new ArrayList<>();
    private VideoListAdapter videoAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the video last reported by onProgress, seeded from the position extra so
     * the first swipe records the video that was opened.
     */
    private int currentPosition = 0;
    private VideoSnapHelper snapHelper;
    private VideoPlayController.PlayerOptionBuilder videoOptions;
    private VideoPlayController videoPlayer;
    /**
     * Page of the like list last requested: refresh resets it to 1, load-more increments it and
     * setRefreshing(false) steps it back.
     */
    private int pageIndex = 1;
    /**
     * Position from the extra, or -1 when the extra is absent.
     */
    private int initialPosition;
    /**
     * Stays true until showVideos has loaded enough items to reach initialPosition, so the jump
     * happens once even if it takes several pages.
     */
    private boolean needsInitialScroll = true;

    /**
     * Creates the play controller, configures it through the option builder and hands both to the
     * adapter; it needs videoAdapter to exist already, which is why initData calls it after
     * creating the adapter.
     */
    private void initPlayer() {
        videoPlayer = new VideoPlayController(getActivityContext());
        videoOptions = new VideoPlayController.PlayerOptionBuilder();
        videoOptions.setHideActionBar(true)
                .setHideStatusBar(true)
                .setLooping(true)
                .setShowFullAnimation(true)
                .setCacheWithPlay(false)
                .setIsTouchWiget(false)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setSetUpLazy(true);
        videoPlayer.setPlayerConfig(videoOptions);
        videoAdapter.bindCallbacks(videoPlayer, videoOptions);
    }

    private Platform.ShareParams shareParams;
    private String shareType;

    /**
     * Rewrites every field of the one reused ShareParams from the entity on each call, including
     * putting the share type back to 2 after the two buttons that switch it to 4.
     */
    private void setShareParams(ShareVideoEntity shareInfo) {
        shareType = shareInfo.getType();
        if (shareParams == null) shareParams = new Platform.ShareParams();
        shareParams.setUrl(shareInfo.getLink());
        shareParams.setImageUrl(shareInfo.getIcon());
        shareParams.setTitle(shareInfo.getTitle());
        shareParams.setTitleUrl(shareInfo.getLink());
        shareParams.setText(shareInfo.getContent());
        shareParams.setComment(shareInfo.getContent() + shareInfo.getLink());
        shareParams.setSite("今日视频");
        shareParams.setShareType(2);
    }

    private View qqButton;
    private View qzoneButton;
    private View wechatButton;
    private View wechatMomentsButton;
    private View cancelShareButton;
    private PopupWindow sharePopupWindow;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_nomal_video_list;
    }

    private void initListeners() {
        mRvVideosList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Pull-to-refresh restarts from page 1; the true flag makes showVideos clear the list and
        // reset the no-more-data state.
        mSrl.setOnRefreshListener((OnRefreshListener) srl -> {
            pageIndex = 1;
            mPresenter.loadLikeList(pageIndex, true);
        });

        // Load-more advances the page before asking; if setRefreshing(false) is called afterwards,
        // the counter is rolled back.
        mSrl.setOnLoadMoreListener((OnLoadMoreListener) srl -> {
            pageIndex++;
            mPresenter.loadLikeList(pageIndex, false);
        });
    }

    /**
     * Shows the popup at the bottom only when it exists and is not already showing, so repeated
     * calls do nothing extra.
     */
    private void showSharePopup() {
        if (null != sharePopupWindow && !sharePopupWindow.isShowing())
            sharePopupWindow.showAtLocation(sharePopupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    private void dismissSharePopup() {
        if (null != sharePopupWindow && sharePopupWindow.isShowing())
            sharePopupWindow.dismiss();
    }

    /**
     * Each share button fetches its platform, attaches a fresh ShareActionListener, shares the
     * current shareParams and closes the popup; showShareInfo fills shareParams before calling
     * this.
     */
    private void bindShareButtons() {
        qqButton.setOnClickListener(v -> {
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(new ShareActionListener());
            qq.share(shareParams);
            dismissSharePopup();
        });
        qzoneButton.setOnClickListener(v -> {
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(new ShareActionListener());
            qzone.share(shareParams);
            dismissSharePopup();
        });
        wechatButton.setOnClickListener(v -> {
            // Sets share type 4 on the shared params; it persists for any later share until the
            // next showShareInfo resets it through setShareParams.
            shareParams.setShareType(4);
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(new ShareActionListener());
            wechat.share(shareParams);
            dismissSharePopup();
        });
        wechatMomentsButton.setOnClickListener(v -> {
            shareParams.setShareType(4);
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(new ShareActionListener());
            wechatMoments.share(shareParams);
            dismissSharePopup();
        });
        cancelShareButton.setOnClickListener(v -> {
            dismissSharePopup();
        });
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * Called by the snap helper with the position it settled on; a repeat of the current position
     * returns at once, so the same video is not recorded twice.
     */
    @Override
    public void onProgress(int currPosition) {
        if (currentPosition == currPosition) return;
        // Record the video just left; records are submitted in batches of ten
        if (AppUtils.hasUserId()) {
            // Looks up the holder still at the old position; if it has already been recycled the
            // lookup gives null and that video is not recorded.
            VideoPlayerListener previousHolder = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(currentPosition);
            if (previousHolder != null) {
                if (!previousHolder.isPlaying()) {
                    GlobalConfiguration.extraParams.put(previousHolder.getTitle(), previousHolder.getVideoUrl());
                    // For example, with nine entries pending, the put that makes the size 10
                    // triggers likeAllVideos and then empties the shared store for the next batch.
                    if (GlobalConfiguration.extraParams.size() == 10) {
                        mPresenter.likeAllVideos();
                        GlobalConfiguration.extraParams.clear();
                    }
                }
            }
        }
        // Updated before the holder lookup below, so the next call records this position even when
        // that lookup returns early.
        currentPosition = currPosition;
        // The new holder gets onPlayFinished only when the global player manager reports a play
        // position of 0 or more.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            VideoPlayerListener viewHolder = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(currPosition);
            if (viewHolder == null) {
                return;
            }
            viewHolder.onPlayFinished();
        }
    }

    /**
     * Params are refreshed first so a reused popup shares the latest video. The popup and its
     * button references are built on the first call only; later calls just show it again.
     */
    @Override
    public void showShareInfo(ShareVideoEntity shareInfo) {
        setShareParams(shareInfo);
        if (null != sharePopupWindow) {
            showSharePopup();
        } else {
            View shareView = LayoutInflater.from(getActivityContext()).inflate(R.layout.popwindow_share_view, null);
            qqButton = shareView.findViewById(R.id.tv_qq);
            qzoneButton = shareView.findViewById(R.id.tv_qq_zone);
            wechatButton = shareView.findViewById(R.id.tv_weChat);
            wechatMomentsButton = shareView.findViewById(R.id.tv_wechat_moments);
            cancelShareButton = shareView.findViewById(R.id.tv_cancle_share);
            sharePopupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setElevation exists only from API 21, hence the guard.
            if (Build.VERSION.SDK_INT >= 21) sharePopupWindow.setElevation(20);
            sharePopupWindow.setFocusable(true);
            sharePopupWindow.setOutsideTouchable(true);
            bindShareButtons();
            showSharePopup();
        }
    }

    /**
     * Copies the detail's top entry into a ShortVideoEntity so the same adapter can show it, then
     * replaces the whole list with that one item; a missing top entry leaves the list unchanged.
     */
    @Override
    public void showVideoDetails(VideoDetailsEntity videoDetails) {
        VideoDetailsEntity.TopBean videoInfo = videoDetails.getTop();
        if (videoInfo == null) return;
        ShortVideoEntity entity = new ShortVideoEntity();
        entity.setLike_num(videoInfo.getLike_num());
        entity.setIs_like(videoInfo.getIs_like());
        entity.setAu_icon(videoInfo.getAu_icon());
        entity.setAu_name(videoInfo.getAu_name());
        entity.setCoverURL(videoInfo.getCoverURL());
        entity.setId(videoInfo.getId());
        entity.setPlayURL(videoInfo.getPlayURL());
        entity.setPrice(videoInfo.getPrice());
        entity.setShare_num(videoInfo.getShare_num());
        entity.setTitle(videoInfo.getTitle());
        entity.setType(videoInfo.getType());
        videoList.clear();
        videoList.add(entity);
        videoAdapter.notifyDataSetChanged();
        mPresenter.setVideoList(videoList);
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerNomalVideoListComponent.builder().appComponent(appComponent).nomalVideoListModule(new NomalVideoListModule(this)).build().inject(this);
    }

    /**
     * start separates a first-page load from load-more: start clears the list and ends the
     * refresh, otherwise it ends the load-more indicator and appends. A null or empty page ends
     * the matching indicator and marks that there is no more data.
     */
    @Override
    public void showVideos(List<ShortVideoEntity> videoList, boolean start) {
        if (videoList != null && videoList.size() != 0) {
            if (start) {
                this.videoList.clear();
                mSrl.finishRefresh();
                mSrl.setNoMoreData(false);
            } else {
                mSrl.finishLoadMore();
            }
            this.videoList.addAll(videoList);
            videoAdapter.notifyDataSetChanged();
            if (needsInitialScroll) {
                // For example, with initialPosition 25 and 20 items loaded, 19 >= 25 fails and the
                // flag stays set; once a later page brings the list to 26 items, 25 >= 25 passes
                // and the scroll runs.
                if (this.videoList.size() - 1 >= initialPosition) {
                    mRvVideosList.scrollToPosition(initialPosition);
                    needsInitialScroll = false;
                }
            }
            mPresenter.setVideoList(this.videoList);
        } else {
            if (start) {
                mSrl.finishRefresh();
                mSrl.setNoMoreData(true);
            } else {
                mSrl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Ends the refresh or load-more indicator; for load-more it also undoes the earlier
     * pageIndex++, so with page 3 requested the counter returns to 2 and the next load-more asks
     * for page 3 again.
     */
    @Override
    public void setRefreshing(boolean start) {
        if (start) {
            mSrl.finishRefresh();
        } else {
            pageIndex--;
            mSrl.finishLoadMore();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNotice(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lays content out behind the status bar; from API 21 the bar is made transparent, on API
        // 19 translucent through a window flag, and on other versions it is left as is.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT == 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRvVideosList, layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        snapHelper = new VideoSnapHelper();
        snapHelper.attachToRecyclerView(mRvVideosList);
        // Settled positions come back to this activity through onProgress.
        snapHelper.setProgressListener(this);

        videoAdapter = new VideoListAdapter(videoList);
        mRvVideosList.setAdapter(videoAdapter);
        mPresenter.setAdapter(videoAdapter);
        Intent intent = getIntent();
        if (intent == null) return;
        videoId = intent.getStringExtra("ID");
        // With a position the feed loads its first page and later jumps to that item; otherwise a
        // non-empty id loads only that video and both refresh and load-more are turned off, since
        // the list then holds one item.
        initialPosition = intent.getIntExtra("position", -1);
        if (initialPosition != -1) currentPosition = initialPosition;
        if (initialPosition != -1) {
            mPresenter.loadLikeList(pageIndex, true);
        } else if (!TextUtils.isEmpty(videoId)) {
            mPresenter.loadOrderDetail(videoId);
            mSrl.setEnableRefresh(false);
            mSrl.setEnableLoadMore(false);
        }
        initPlayer();
        initListeners();
    }

    /**
     * Remembers whether the player reported state 2 and, if so, toggles it while the screen is
     * hidden; onResume toggles back only when it was, and only if the player then reports state 5.
     */
    @Override
    protected void onPause() {
        super.onPause();
        wasPlaying = videoPlayer != null && videoPlayer.getVideoPlayer().getCurrentState() == 2;
        if (wasPlaying) {
            videoPlayer.getVideoPlayer().togglePlay();
        }
    }

    /**
     * Set in onPause, read in onResume.
     */
    private boolean wasPlaying;

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlaying) {
            if (videoPlayer != null && videoPlayer.getVideoPlayer().getCurrentState() == 5)
                videoPlayer.getVideoPlayer().togglePlay();
        }
    }

    /**
     * Before leaving, the video on screen is recorded if its holder is found and not playing: a
     * screen opened by id reports it alone through likeVideo as title-url, while the feed adds it
     * to the pending batch. The player is then stopped and released before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (AppUtils.hasUserId()) {
            VideoPlayerListener previousHolder = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(currentPosition);
            if (previousHolder != null) {
                if (!previousHolder.isPlaying()) {
                    if (!TextUtils.isEmpty(videoId)) {
                        mPresenter.likeVideo(previousHolder.getTitle() + "-" + previousHolder.getVideoUrl());
                    } else {
                        GlobalConfiguration.extraParams.put(previousHolder.getTitle(), previousHolder.getVideoUrl());
                        // Flushes whatever the count, so entries short of a batch of ten are
                        // submitted on exit too.
                        mPresenter.likeAllVideos();
                        GlobalConfiguration.extraParams.clear();
                    }
                }
            }
        }
        videoPlayer.getVideoPlayer().stopPlay();
        videoPlayer.release();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also when the screen closes other than by back.
        videoPlayer.release();
        super.onDestroy();
    }

    /**
     * Receives the share platform's outcome; only a completed share is reported to the presenter,
     * by platform name, and each outcome shows a short message.
     */
    class ShareActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            mPresenter.shareTo(platform.getName());
            com.jess.arms.utils.ArmsUtils.makeText(getActivityContext(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            com.jess.arms.utils.ArmsUtils.makeText(getActivityContext(), "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            com.jess.arms.utils.ArmsUtils.makeText(getActivityContext(), "取消分享");
        }
    }

    /**
     * The view binding attaches this to the back icon, so the icon takes the same path as the
     * system back key.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
