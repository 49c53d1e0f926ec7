/*
 * Shows a vertically snapping, paged list of short videos and drives playback, pull-to-refresh,
 * load-more, version prompts, a coin popup and a share popup around it. initData wires the
 * RecyclerView, the snap helper (which reports the settled item through onProgress), the player
 * controller and the adapter, then asks the injected presenter for page 1 and a version check. The
 * presenter answers through the view callbacks such as showVideos, showVersionUpdate and
 * showShareInfo. The fragment owns the video list shared with the adapter and presenter, the page
 * counter, and the current and last recorded positions. When the user has an id, title-to-URL
 * pairs of items left while not playing are gathered in GlobalConfiguration.extraParams and passed
 * on through mPresenter.markLiked.
 */
package com.syrania.jrsp.mvp.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.PageStateListener;
import com.syrania.jrsp.app.listener.ProgressListener;
import com.syrania.jrsp.app.listener.VideoPlayerListener;
import com.syrania.jrsp.app.share.AppUtils;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.app.share.VideoPlayController;
import com.syrania.jrsp.di.component.DaggerDiscoverComponent;
import com.syrania.jrsp.di.DiscoverModule;
import com.syrania.jrsp.mvp.contract.ShortVideoContract;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.presenter.DiscoverPresenter;
import com.syrania.jrsp.mvp.ui.adapter.VideoListAdapter;
import com.syrania.jrsp.mvp.ui.activity.SearchActivity;
import com.syrania.jrsp.mvp.ui.widget.VideoSnapHelper;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements ProgressListener so the snap helper can report the settled adapter position, and the
 * ShortVideoView contract so the injected DiscoverPresenter can push data and list state back.
 */
public class DiscoverFragment extends com.jess.arms.base.BaseFragment<DiscoverPresenter> implements ProgressListener, ShortVideoContract.ShortVideoView {
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rv_videos_list)
    RecyclerView mRvVideosList;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    @BindView(R.id.iv_guide_1)
    ImageView mIvGuide1;
    @BindView(R.id.iv_guide_2)
    ImageView mIvGuide2;

    private LinearLayoutManager layoutManager;
    private VideoPlayController videoPlayerManager;
    private VideoSnapHelper snapHelper;
    /**
     * -1 means no settled position has been reported yet; onProgress and onHiddenChanged then fall
     * back to adapter position 0.
     */
    private int currentPosition = -1;
    private VideoListAdapter videoAdapter;
    /**
     * The adapter and the presenter hold this same instance, so it is changed in place with clear
     * and addAll rather than replaced.
     */
    private List<ShortVideoEntity> videos = new ArrayList<>();
    Unbinder unbinder;

    /**
     * Number of the last page actually received: reset to 1 on refresh, login and logout, and
     * advanced only in showVideos when a non-empty load-more page arrives.
     */
    private int page = 1;
    /**
     * Starts at -2 so it never equals the initial currentPosition of -1 or any real adapter
     * position, letting the first item be recorded.
     */
    private int lastPlayedPosition = -2; // 最近一次已记录的播放位置
    /**
     * Stays null when the hosting context does not implement PageStateListener, in which case
     * onHiddenChanged skips the callback.
     */
    private PageStateListener hostListener;

    /**
     * Both popups are built lazily on first use and reused afterwards.
     */
    private PopupWindow coinPopup;
    private PopupWindow sharePopup;

    private TextView shareQQ;
    private TextView shareQZone;
    private TextView shareWeChat;
    private TextView shareWeChatMoments;
    private TextView cancelShare;

    /**
     * Created once and overwritten field by field for each share, so the click listeners always
     * read the latest values.
     */
    private Platform.ShareParams shareParams;
    private String shareType;
    private VideoPlayController.PlayerOptionBuilder playerConfig;

    /**
     * Mirrors the last onHiddenChanged value; it starts false, so onResume resumes playback only
     * after onHiddenChanged(false) has run.
     */
    private boolean isShown;


    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Injection supplies mPresenter, which initData and every callback dereference;
        // DiscoverModule receives this fragment as the contract view.
        DaggerDiscoverComponent.builder()
                .appComponent(appComponent)
                .discoverModule(new DiscoverModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRvVideosList, layoutManager);
        snapHelper = new VideoSnapHelper();
        // The snap helper decides the settled item and reports it back to onProgress through the
        // listener set next.
        snapHelper.attachToRecyclerView(mRvVideosList);
        snapHelper.setProgressListener(this);
        mPresenter.loadVideoPage(page, true);
        // The adapter wraps the shared videos list, so later addAll calls plus
        // notifyDataSetChanged are enough to update it.
        videoAdapter = new VideoListAdapter(videos);
        mPresenter.setVideoListAdapter(videoAdapter);
        // Must run after the adapter exists, because initVideoPlayer hands the controller and
        // options to videoAdapter.
        initVideoPlayer();
        mRvVideosList.setAdapter(videoAdapter);
        initListeners();
        mPresenter.checkVersion();

    }


    @Override
    public void showVersionUpdate(CheckVersionEntity version) {
        String vtype = version.getVtype();
        final String url = version.getUrl();
        String desp = version.getDesp();
        // Without both a type and a download URL no dialog is shown.
        if (TextUtils.isEmpty(vtype)||TextUtils.isEmpty(url)) {
            return;
        }
        // Type "1" offers a cancel button; type "2" offers only the update button, and with
        // setCancelable(false) pressing that button is the only way to close it; any other type
        // shows nothing.
        if ("1".equals(vtype)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("有新版本了")
                    .setMessage(desp)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            com.jess.arms.utils.ArmsUtils.makeText(getContext().getApplicationContext(), "开始下载");
                            // Hands the URL to whatever activity handles a VIEW intent for it.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }).setCancelable(false)
                    .create()
                    .show();
        } else if ("2".equals(vtype)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("有新版本了")
                    .setMessage(desp)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            com.jess.arms.utils.ArmsUtils.makeText(getContext().getApplicationContext(), "开始下载");
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }).setCancelable(false)
                    .create()
                    .show();
        }
    }

    private void initVideoPlayer() {
        videoPlayerManager = new VideoPlayController(getContext());
        playerConfig = new VideoPlayController.PlayerOptionBuilder();
        // The same builder is set on the controller and given to the adapter, so both read one
        // option set.
        playerConfig.setHideActionBar(true)
                .setHideStatusBar(true)
                .setLooping(true)
                .setShowFullAnimation(true)
                .setCacheWithPlay(false)
                .setIsTouchWiget(false)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setSetUpLazy(true);
        videoPlayerManager.setPlayerConfig(playerConfig);
        videoAdapter.bindCallbacks(videoPlayerManager, playerConfig);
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
        // A refresh restarts at page 1 with isRefresh true, which makes showVideos clear the list
        // before adding.
        mSrl.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            mPresenter.loadVideoPage(page, true);
        });

        // The next page is asked for; page moves on only when that page arrives.
        mSrl.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            mPresenter.loadVideoPage(page + 1, false);
        });
    }

    @Override
    public void onProgress(int newPosition) {
        // The snap helper can report the same position again; returning early stops it being
        // recorded or notified twice.
        if (currentPosition == newPosition) {
            return;
        }
        // Records the item being left: the holder at currentPosition, or at 0 before any report,
        // is stored as title to URL when it is not playing and was not the last recorded position;
        // unlike onPause and onHiddenChanged, this path does not update lastPlayedPosition.
        if (AppUtils.hasUserId()) {
            VideoPlayerListener lastVP;
            if (currentPosition == -1) {
                lastVP = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(0);
            } else {
                lastVP = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(currentPosition);
            }
            if (lastVP != null && (!lastVP.isPlaying() && lastPlayedPosition != currentPosition)) {
                GlobalConfiguration.extraParams.put(lastVP.getTitle(), lastVP.getVideoUrl());
                // Entries are keyed by title, so a repeated title overwrites and is counted once;
                // e.g. with nine distinct titles stored, a tenth makes the size 10, markLiked runs
                // and the map is emptied.
                if (GlobalConfiguration.extraParams.size() == 10) {
                    mPresenter.markLiked();
                    GlobalConfiguration.extraParams.clear();
                }
            }
        }
        // Updated before the holder lookup, so the position is remembered even when that row has
        // no holder yet and the method returns.
        currentPosition = newPosition;
        VideoPlayerListener vlm = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(newPosition);
        if (vlm == null) return;
        if (vlm.isFullScreen()) {
            // The guide image appears once: while the stored flag reads true it is switched off
            // and guide 1 is shown; showError consumes the same flag, so whichever runs first
            // shows it.
            boolean bl = PrefsHelper.getBoolean(getContext(), "first_show_guide");
            if (bl) {
                PrefsHelper.putValue(getContext(), "first_show_guide", false);
                mIvGuide1.setVisibility(View.VISIBLE);
            }
        }
        // The new holder is told onPlayFinished only while the GSYVideoManager singleton holds a
        // play position of 0 or more; with -1 it is not notified.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            vlm.onPlayFinished();
        }
    }

    @Override
    public void finishRefresh() {
        mSrl.finishRefresh();
    }

    @Override
    public void hideLoading() {
        // Ends only the load-more indicator; finishRefresh ends the pull-to-refresh one.
        mSrl.finishLoadMore();
    }

    @Override
    public void showNotice(@NonNull String message) {
        // Throws on a null message despite the annotation.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showVideos(List<ShortVideoEntity> videos, boolean isRefresh) {
        // An empty or null result leaves the list and page unchanged: a refresh stops and marks no
        // more data, a load-more stops with no more data.
        if (videos == null || videos.size() == 0) {
            if (isRefresh) {
                mSrl.finishRefresh();
                mSrl.setNoMoreData(true);
            } else {
                mSrl.finishLoadMoreWithNoMoreData();
            }
            return;
        }

        if (isRefresh) {
            // Clearing first makes page 1 replace the contents; setNoMoreData(false) below
            // re-enables load-more after an earlier end of data.
            this.videos.clear();
            mSrl.finishRefresh();
            mSrl.setNoMoreData(false);
            // Jumps back to the top only when the first visible item is not already 0.
            if (((LinearLayoutManager) mRvVideosList.getLayoutManager()).findFirstVisibleItemPosition() != 0) {
                mRvVideosList.scrollToPosition(0);
            }
        } else {
            // The page advances only here, so it counts pages received; e.g. page 1, load-more
            // requests 2, a non-empty reply makes page 2, an empty one leaves it at 1.
            page++;
            mSrl.finishLoadMore();
        }
        this.videos.addAll(videos);
        videoAdapter.notifyDataSetChanged();
        // Gives the presenter the same shared list instance after the merge.
        mPresenter.setShortVideos(this.videos);
        if (isRefresh) {
            // After a refresh row 0 is notified; if its holder is not laid out yet the lookup
            // gives null and nothing happens.
            VideoPlayerListener viewHolder = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(0);
            if (viewHolder == null) return;
            viewHolder.onPlayFinished();
        }
    }

    @Override
    public void showEmpty() {
        // Builds the coin popup on first call, then shows it and schedules its dismissal.
        if (coinPopup == null) {
            initCoinPopup();
        }
        showCoinPopup();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {
        boolean bl = PrefsHelper.getBoolean(getContext(), "first_show_guide");
        if (bl) {
            PrefsHelper.putValue(getContext(), "first_show_guide", false);
            mIvGuide1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startRefresh() {

    }

    /**
     * After logout the list is reloaded from page 1 as a refresh.
     */
    @Subscriber(tag = "user_exit_login")
    public void exitLogin(String ignored) {
        page = 1;
        mPresenter.loadVideoPage(page, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageStateListener) {
            hostListener = (PageStateListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates through initView; binding here fills the annotated fields, and
        // the returned unbinder is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShown = !hidden;
        if (hidden) {
            // State stays -1 without a controller, so the second branch's check on 3 cannot reach
            // the controller calls when it is null. State 2 toggles play; state 1 or 3 stops play
            // and releases the player.
            int state = -1;
            if (videoPlayerManager != null)
                state = videoPlayerManager.getVideoPlayer().getCurrentState();
            if (videoPlayerManager != null && state == 2) {
                videoPlayerManager.getVideoPlayer().togglePlay();
            } else if ((videoPlayerManager != null && state == 1) || state == 3) {
                videoPlayerManager.getVideoPlayer().stopPlay();
                releasePlayer();
            }
            // Same recording as onProgress, but it also stores lastPlayedPosition and flushes any
            // non-empty map at once instead of waiting for ten entries.
            if (AppUtils.hasUserId()) {
                VideoPlayerListener lastVP = null;
                if (currentPosition == -1) {
                    lastVP = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(0);
                } else {
                    lastVP = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(currentPosition);
                }
                if (lastVP != null && (!lastVP.isPlaying() && currentPosition != lastPlayedPosition)) {
                    GlobalConfiguration.extraParams.put(lastVP.getTitle(), lastVP.getVideoUrl());
                    lastPlayedPosition = currentPosition;
                }
                if (GlobalConfiguration.extraParams.size() > 0) {
                    mPresenter.markLiked();
                    GlobalConfiguration.extraParams.clear();
                }
            }
        } else {
            // On becoming visible the host is told through onHide.
            if (hostListener == null) return;
            hostListener.onHide();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停播放
        int state = -1;
        if (videoPlayerManager != null)
            state = videoPlayerManager.getVideoPlayer().getCurrentState();
        // Same pause logic as onHiddenChanged: state 2 toggles play, state 1 or 3 stops and
        // releases.
        if (videoPlayerManager != null && videoPlayerManager.getVideoPlayer().getCurrentState() == 2) {
            videoPlayerManager.getVideoPlayer().togglePlay();
        } else if ((videoPlayerManager != null && state == 1) || state == 3) {
            videoPlayerManager.getVideoPlayer().stopPlay();
            releasePlayer();
        }
        if (AppUtils.hasUserId()) {
            // Unlike onHiddenChanged there is no fallback to position 0 while currentPosition is
            // still -1.
            VideoPlayerListener lastVP = (VideoPlayerListener) mRvVideosList.findViewHolderForAdapterPosition(currentPosition);
            if (lastVP != null && (!lastVP.isPlaying() && currentPosition != lastPlayedPosition)) {
                GlobalConfiguration.extraParams.put(lastVP.getTitle(), lastVP.getVideoUrl());
                lastPlayedPosition = currentPosition;
            }
            if (GlobalConfiguration.extraParams.size() > 0) {
                mPresenter.markLiked();
                GlobalConfiguration.extraParams.clear();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is toggled back on only while the fragment is shown and the player reports
        // state 5.
        if (isShown && videoPlayerManager != null && videoPlayerManager.getVideoPlayer().getCurrentState() == 5) {
            videoPlayerManager.getVideoPlayer().togglePlay();
        }
    }

    /**
     * Requires initData to have run, since it dereferences the controller without a null check.
     */
    public void releaseVideoPlayer() {
        videoPlayerManager.getVideoPlayer().stopPlay();
        videoPlayerManager.release();
    }

    private void releasePlayer() {
        // Releases the global media player, resets the controller's play position and tag, then
        // rebinds every row so no holder keeps the old player.
        GSYVideoManager.instance().releaseMediaPlayer();
        videoPlayerManager.setPlayPosition(-1);
        videoPlayerManager.setPlayPositionAndTag(-1, "NULL");
        videoAdapter.notifyDataSetChanged();
    }

    private void initCoinPopup() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_view_jinbi, null);

        coinPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        coinPopup.setOutsideTouchable(true);
        coinPopup.setFocusable(true);
        coinPopup.setAnimationStyle(R.style.JinBiWindowStyle);
        // A transparent background drawable is set so that outside touches can dismiss the popup.
        coinPopup.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#00000000")));
    }

    private void showCoinPopup() {
        if (coinPopup != null && !coinPopup.isShowing()) {
            // Anchored bottom-right, offset 20 dp from the right and 50 dp from the bottom.
            coinPopup.showAtLocation(mRvVideosList, Gravity.BOTTOM | Gravity.RIGHT, com.jess.arms.utils.ArmsUtils.dip2px(getContext(), 20), com.jess.arms.utils.ArmsUtils.dip2px(getContext(), 50));
        }
        // Scheduled even when the popup was already showing, so repeated calls each queue a 2000
        // ms dismissal and the first one to fire closes it.
        coinPopup.getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (coinPopup != null && coinPopup.isShowing()) {
                    coinPopup.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * Needs the share views found in showShareInfo first; each button fetches its platform,
     * attaches a new ShareListener, shares the current shareParams and closes the popup.
     */
    private void initShareListeners() {
        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new ShareListener());
                qq.share(shareParams);
                dismissSharePopup();
            }
        });
        shareQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform qq = ShareSDK.getPlatform(QZone.NAME);
                qq.setPlatformActionListener(new ShareListener());
                qq.share(shareParams);
                dismissSharePopup();
            }
        });
        shareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat entries switch the shared params to type 4; fillShareParams sets type
                // 2 again on the next showShareInfo.
                shareParams.setShareType(4);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new ShareListener());
                wechat.share(shareParams);
                dismissSharePopup();
            }
        });
        shareWeChatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareParams.setShareType(4);
                Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                wechat.setPlatformActionListener(new ShareListener());
                wechat.share(shareParams);
                dismissSharePopup();
            }
        });
        cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSharePopup();
            }
        });

    }

    @Override
    public void showShareInfo(ShareVideoEntity shareVideo) {
        // Params are refreshed on every call, while the popup and its listeners are built only the
        // first time.
        fillShareParams(shareVideo);
        if (sharePopup != null) {
            showSharePopup();
            return;
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_share_view, null);
        shareQQ = (TextView) inflate.findViewById(R.id.tv_qq);
        shareQZone = (TextView) inflate.findViewById(R.id.tv_qq_zone);
        shareWeChat = (TextView) inflate.findViewById(R.id.tv_weChat);
        shareWeChatMoments = (TextView) inflate.findViewById(R.id.tv_wechat_moments);
        cancelShare = (TextView) inflate.findViewById(R.id.tv_cancle_share);

        sharePopup = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Elevation is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharePopup.setElevation(20);
        }
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        // An empty background drawable is set so that outside touches dismiss the popup.
        sharePopup.setBackgroundDrawable(new ColorDrawable());
        sharePopup.setAnimationStyle(R.style.PopWindowStyle);

        initShareListeners();
        showSharePopup();
    }

    /**
     * Share results from the platform SDK: a completed share is reported to the presenter by
     * platform name and a toast is shown; error and cancel only show a toast.
     */
    class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            mPresenter.shareTo(platform.getName());
            com.jess.arms.utils.ArmsUtils.makeText(getContext(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            com.jess.arms.utils.ArmsUtils.makeText(getContext(), "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            com.jess.arms.utils.ArmsUtils.makeText(getContext(), "取消分享");
        }
    }

    private void showSharePopup() {
        if (sharePopup != null && !sharePopup.isShowing()) {
            // Full width, at the bottom edge, anchored to its own content view.
            sharePopup.showAtLocation(sharePopup.getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissSharePopup() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    private void fillShareParams(ShareVideoEntity shareVideo) {
        shareType = shareVideo.getType();
        if (shareParams == null) {
            shareParams = new Platform.ShareParams();
        }
        // The link fills both the URL and the title URL.
        shareParams.setUrl(shareVideo.getLink());
        shareParams.setImageUrl(shareVideo.getIcon());
        shareParams.setTitle(shareVideo.getTitle());
        shareParams.setTitleUrl(shareVideo.getLink());
        shareParams.setText(shareVideo.getContent());
        // The content is followed directly by the link with no separator, e.g. "abc" and "x" give
        // "abcx".
        shareParams.setComment(shareVideo.getContent() + shareVideo.getLink());
        shareParams.setSite("今日视频");
        shareParams.setShareType(2);
    }

    /**
     * The guides form a two-step sequence: tapping guide 1 hides it and shows guide 2, tapping
     * guide 2 hides it.
     */
    @OnClick({R.id.iv_search, R.id.iv_guide_1, R.id.iv_guide_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                com.jess.arms.utils.ArmsUtils.startActivity(SearchActivity.class);
                break;
            case R.id.iv_guide_1:
                mIvGuide1.setVisibility(View.GONE);
                mIvGuide2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_guide_2:
                mIvGuide2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * After a login the list is reloaded from page 1 as a refresh.
     */
    @Subscriber(tag = "user_login_success")
    public void loginSuccess(String ignored) {
        page = 1;
        mPresenter.loadVideoPage(page, true);
    }
}
