/*
 * Binds one short-video row in a list whose rows share a single player through
 * VideoPlayController. setData stores the item's play URL, position and like state, then registers
 * a cover image, container and play icon with the controller. bindEntity then fills the views by
 * type: type "1" shows the normal panel with likes, shares and author avatar, and type "2" shows
 * the task panel with price, share count and the task-list button. Tapping the play icon runs
 * onPlayFinished, which either toggles the player this row already owns or sets up the shared
 * option builder and starts playback here. setController and setAdapter must be called before
 * setData or any click, because those paths use the controller, player and adapter without null
 * checks.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.ItemActionListener;
import com.syrania.jrsp.app.listener.VideoPlayerListener;
import com.syrania.jrsp.app.share.AppUtils;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.app.share.VideoPlayController;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.ui.activity.LoginActivity;
import com.syrania.jrsp.mvp.ui.activity.MicroVideoActivity;
import com.syrania.jrsp.mvp.ui.activity.VideoDetailsActivity;
import com.syrania.jrsp.mvp.ui.adapter.VideoListAdapter;
import com.syrania.jrsp.mvp.ui.widget.CircleImageView;
import com.syrania.jrsp.mvp.ui.widget.CoverControlVideo;
import com.syrania.jrsp.mvp.ui.widget.LikeLayout;
import com.jess.arms.base.BaseHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class VideoListHolder extends BaseHolder<ShortVideoEntity> implements VideoPlayerListener {

    /**
     * Passed as the tag to addVideoPlayer, setPlayTag and setPlayPositionAndTag for every row of
     * this holder type.
     */
    public static String TAG = "VideoListHolder";

    /**
     * Taken from the item view; used for Glide loads, intents and toasts.
     */
    private Context context;
    /**
     * Shared builder supplied by setController; onPlayFinished rewrites its URL, tag, position and
     * listeners each time this row starts playing.
     */
    private com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder playerOptions;
    private ItemActionListener listener;
    private VideoPlayController listController;
    private VideoListAdapter adapter;
    /**
     * The controller's player, captured in setController; both the like-layout callback and
     * onPlayFinished toggle it.
     */
    private CoverControlVideo coverVideo;
    /**
     * 记录视频播放位置
     */
    private int position = -1;

    /**
     * Passed to the share listener, written to GlobalConfiguration.entityId at the ten-second
     * mark, and returned by getTitle.
     */
    private String entityId;

    private String playUrl;

    private String videoType;

    /**
     * Sent as the "ID" extra when the price button opens VideoDetailsActivity.
     */
    private String taskId;

    /**
     * Copied from the entity's shb value.
     */
    private String freeFlag;

    /**
     * Reset on every setData and set after the single watch report, so each binding reports at
     * most once.
     */
    private boolean hasCounted;

    /**
     * Local like state, toggled by taps without any server call here.
     */
    private boolean liked;

    /**
     * Like state as delivered in is_like at bind time; isPlaying compares liked against it.
     */
    private boolean serverLiked;
    @BindView(R.id.list_item_container)
    FrameLayout mListItemContainer;
    @BindView(R.id.ll_like)
    LikeLayout mLlLike;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.iv_task_list)
    RadioButton mIvTaskList;
    @BindView(R.id.rb_money)
    RadioButton mRbMoney;
    @BindView(R.id.iv_user_avator)
    CircleImageView mIvUserAvator;
    @BindView(R.id.rl_user)
    RelativeLayout mRlUser;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.rl_task_video)
    RelativeLayout mRlTaskVideo;
    @BindView(R.id.rl_nomal_video)
    RelativeLayout mRlNomalVideo;
    @BindView(R.id.iv_like)
    LottieAnimationView mIvLike;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.iv_share2)
    ImageView mIvShare2;
    @BindView(R.id.tv_share2_num)
    TextView mTvShare2Num;
    @BindView(R.id.iv_share1)
    ImageView mIvShare1;
    @BindView(R.id.tv_share1_num)
    TextView mTvShare1Num;

    public VideoListHolder(View view, ItemActionListener listener) {
        super(view);
        this.context = view.getContext();
        this.listener = listener;

    }

    /**
     * Copies the ids into fields and fills the views. Each visibility change is applied only when
     * it differs from the current one. For a type other than "1" or "2", both panels keep whatever
     * visibility they already had.
     */
    private void bindEntity(ShortVideoEntity entity) {
        entityId = entity.getId();
        taskId = entity.getTaskid();
        freeFlag = entity.getShb();
        videoType = entity.getType();

        String title = entity.getTitle();
        // An empty title leaves the text the recycled view already held; the author tag at 121
        // behaves the same way.
        if (!TextUtils.isEmpty(title)) {
            mTvDesc.setText(title);
        }
        String au_name = entity.getAu_name();
        if (!TextUtils.isEmpty(au_name)) {
            mTvTag.setText("@" + au_name);
        }

        if ("1".equals(videoType)) {
            if (mRlNomalVideo.getVisibility() != View.VISIBLE) {
                mRlNomalVideo.setVisibility(View.VISIBLE);
            }
            if (mRlTaskVideo.getVisibility() != View.GONE) {
                mRlTaskVideo.setVisibility(View.GONE);
            }
            if (mIvTaskList.getVisibility() != View.GONE) {
                mIvTaskList.setVisibility(View.GONE);
            }
            String like_num = entity.getLike_num();
            // An empty count is shown as "0" so that later taps, which parse this text as an
            // integer, find a number.
            if (!TextUtils.isEmpty(like_num)) {
                mTvLikeNum.setText(like_num);
            } else {
                mTvLikeNum.setText("0");
            }

            int share_num = entity.getShare_num();
            // A zero share count shows blank text instead of "0"; the same rule applies to the
            // task panel at 170.
            if (share_num == 0) {
                mTvShare2Num.setText("");
            } else {
                mTvShare2Num.setText(String.valueOf(share_num));
            }

            String au_icon = entity.getAu_icon();
            if (!TextUtils.isEmpty(au_icon)) {
                Glide.with(context)
                        .load(au_icon)
                        .into(mIvUserAvator);
            }

            // setData assigns liked before calling bindEntity, so this shows the end frame
            // (progress 1) for a liked item and the start frame otherwise.
            mIvLike.setProgress(liked ? 1 : 0);

        } else if ("2".equals(videoType)) {
            if (mRlTaskVideo.getVisibility() != View.VISIBLE) {
                mRlTaskVideo.setVisibility(View.VISIBLE);
            }
            if (mIvTaskList.getVisibility() != View.VISIBLE) {
                mIvTaskList.setVisibility(View.VISIBLE);
            }
            if (mRlNomalVideo.getVisibility() != View.GONE) {
                mRlNomalVideo.setVisibility(View.GONE);
            }

            int share_num = entity.getShare_num();
            if (share_num == 0) {
                mTvShare1Num.setText("");
            } else {
                mTvShare1Num.setText(String.valueOf(share_num));
            }

            int price = entity.getPrice();
            // For example, a price of 5 shows "5 元".
            mRbMoney.setText(price + " 元");

            // setData stores position before this call, so only the first row calls onLoadMore,
            // and only while the "first_show_guide" preference is true.
            if (position == 0 && PrefsHelper.getBoolean(context, "first_show_guide")) {
                listener.onLoadMore();
            }

        }
    }

    /**
     * Sets the drawable and click callback on mLlLike; runs again on every setData.
     */
    private void initLikeLayout() {
        mLlLike.setDrawable(itemView.getContext().getResources().getDrawable(R.mipmap.icon_double_zan));
        mLlLike.setClickCallBack(isDown -> {
            if (isDown) {
                // Reads the last state of the shared GSYVideoManager: in states 1 and 3 nothing
                // happens, state 7 returns, and any other state toggles the cover player.
                int state = GSYVideoManager.instance().getLastState();
                if (state != 3 && state != 1) {
                    if (state == 7) {
                        return;
                    } else {
                        coverVideo.togglePlay();
                    }
                }
            } else {
                // Without a logged-in user this branch does nothing. This path only adds a like
                // and never removes one.
                if (AppUtils.hasUserId()) {
                    if ("2".equals(videoType)) { // 任务视频不能点赞
                        return;
                    }
                    if (!liked) {
                        liked = true;
                        mIvLike.playAnimation();
                        String num = mTvLikeNum.getText().toString();
                        // Integer.parseInt throws NumberFormatException if the like text is not a
                        // plain integer.
                        int curNum = Integer.parseInt(num);
                        mTvLikeNum.setText(String.valueOf(curNum + 1));
                    }
                }
            }
        });
    }

    /**
     * The order matters: hasCounted and position are reset before bindEntity, which reads position
     * for the guide check, and liked is taken from the server value before bindEntity draws the
     * like animation.
     */
    @Override
    public void setData(ShortVideoEntity item, int position) {
        hasCounted = false;
        this.position = position;
        playUrl = item.getPlayURL();
        String isLike = item.getIs_like();
        // An empty is_like counts as not liked, whatever the row showed before.
        serverLiked = "1".equals(isLike);
        liked = serverLiked;

        String coverUrl = item.getCoverURL();
        // A fresh ImageView is created on each bind to hold the cover, and the controller receives
        // it together with the container and play icon.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(coverUrl)
                .into(imageView);
        listController.addVideoPlayer(position, imageView, TAG, mListItemContainer, mIvPlay);
        initLikeLayout();
        bindEntity(item);
    }

    /**
     * Releases the shared media player, clears the controller's position to -1 and its tag to
     * "NULL", then redraws every row through the adapter. Both navigation buttons call it before
     * leaving.
     */
    private void resetPlayback() {
        GSYVideoManager.instance().releaseMediaPlayer();
        listController.setPlayPosition(-1);
        listController.setPlayPositionAndTag(-1, "NULL");
        adapter.notifyDataSetChanged();
    }

    public void setController(VideoPlayController listController, VideoPlayController.PlayerOptionBuilder options) {
        this.listController = listController;
        coverVideo = listController.getVideoPlayer();
        playerOptions = options;
    }

    /**
     * Returns true while the local like state still matches the server's. For example, if is_like
     * was "1" and the user has since unliked, it returns false.
     */
    @Override
    public boolean isPlaying() {
        return liked == serverLiked;
    }

    @Override
    public String getVideoUrl() {
        // Encodes the current local like state as "1" or "0".
        if (liked) {
            return "1";
        } else {
            return "0";
        }
    }

    @Override
    public String getTitle() {
        return entityId;
    }

    /**
     * Two paths. If this row already holds playback and the player state is neither 0 nor 7, only
     * pause or resume is toggled. Otherwise playback is set up and started for this row.
     */
    @Override
    public void onPlayFinished() {
        if (listController.getPlayPosition() == position) {
            if (listController.getVideoPlayer().getCurrentState() != 0
                    && listController.getVideoPlayer().getCurrentState() != 7) {
                coverVideo.togglePlay();
                return;
            }
        }
        // Loads this row's URL, tag and position into the shared builder, along with a callback
        // that keeps the play icon in sync and a progress listener that handles the one-time watch
        // report.
        playerOptions.setUrl(playUrl)
                .setPlayTag(TAG)
                .setPlayPosition(position)
                .setVideoAllCallBack(new PlayCallback())
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                    if ("2".equals(videoType)) { // 任务视频不计数
                        return;
                    }
                    if ("1".equals(freeFlag)) { // shb 为 "1" 时不计数
                        return;
                    }
                    // The report happens only when watchRecordFlag is non-empty and not "0"; an
                    // empty flag skips it too.
                    if (!TextUtils.isEmpty(GlobalConfiguration.watchRecordFlag)) {
                        if (GlobalConfiguration.watchRecordFlag.equals("0")) {
                            return;
                        }
                        if (hasCounted) {
                            return;
                        }
                        // Integer division turns milliseconds into whole seconds, so any position
                        // from 10000 to 10999 gives 10. For example, 10450 becomes 10. hasCounted
                        // stops repeat reports within that second.
                        int curtime_ms = currentPosition / 1000;
                        if (curtime_ms == 10) { // 播放到第10秒时通知一次
                            GlobalConfiguration.entityId = entityId;
                            listener.onEmpty();
                            hasCounted = true;
                        }
                    }

                });
        // Registers this row as the playing one before starting, then notifies the adapter so the
        // other rows redraw.
        listController.setPlayPositionAndTag(position, TAG);
        listController.startPlay();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isFullScreen() {
        // Only task videos (type "2") report true.
        if ("2".equals(videoType)) {
            return true;
        }
        return false;
    }

    public void setAdapter(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Keeps the play icon in sync: it appears on error or stop and hides on resume.
     */
    class PlayCallback extends GSYSampleCallBack {

        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            super.onPlayError(url, objects);
            mIvPlay.setVisibility(View.VISIBLE);
            com.jess.arms.utils.ArmsUtils.makeText(context.getApplicationContext(), "视频播放出错");
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            mIvPlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            mIvPlay.setVisibility(View.GONE);
        }
    }


    /**
     * Each of the six ids is wired to this method by the view binding.
     */
    @OnClick({R.id.ll_share1, R.id.ll_share2, R.id.rb_money, R.id.iv_task_list, R.id.ll_like_container, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_like_container:
                // A user who is not logged in is sent to LoginActivity, and the count is not
                // touched.
                if (!AppUtils.hasUserId()) {
                    com.jess.arms.utils.ArmsUtils.startActivity(LoginActivity.class);
                } else {
                    String num = mTvLikeNum.getText().toString();
                    // The text is parsed before branching, so a non-integer count throws whether
                    // the user is liking or unliking.
                    int curNum = Integer.parseInt(num);
                    if (!liked) {
                        liked = true;
                        mIvLike.playAnimation();
                        mTvLikeNum.setText(String.valueOf(curNum + 1));
                    } else {
                        mIvLike.cancelAnimation();
                        mIvLike.setProgress(0);
                        liked = false;
                        // Unliking lowers the count by one, so "5" becomes "4". At "0" or below it
                        // shows "0" and returns early.
                        if (curNum <= 0) {
                            mTvLikeNum.setText("0");
                            return;
                        }
                        mTvLikeNum.setText(String.valueOf(curNum - 1));
                    }
                }
                break;
            case R.id.ll_share1:
            case R.id.ll_share2:
                if (!AppUtils.hasUserId()) {
                    com.jess.arms.utils.ArmsUtils.startActivity(LoginActivity.class);
                } else {
                    // Hands the entity id and row position to the listener.
                    listener.onSelect(entityId, position);
                }
                break;
            case R.id.rb_money:
                // Playback is released before VideoDetailsActivity opens for this task with
                // come_from "1".
                resetPlayback();
                Intent intent = new Intent(context, VideoDetailsActivity.class);
                intent.putExtra("ID", taskId);
                intent.putExtra("come_from", "1");
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
                break;
            case R.id.iv_task_list:
                // Playback is released before MicroVideoActivity opens with type "1".
                resetPlayback();
                Intent intent1 = new Intent(context, MicroVideoActivity.class);
                intent1.putExtra("type", "1");
                com.jess.arms.utils.ArmsUtils.startActivity(intent1);
                break;
            case R.id.iv_play:
                // The play icon goes through the same path as a finished video, either toggling or
                // starting playback.
                onPlayFinished();
                break;
        }
    }
}
