/*
 * Butter Knife view binding for VideoListHolder. The constructor looks up each annotated view in
 * the source view and stores it on the holder. It also attaches a debouncing click listener to the
 * six views named in @OnClick, and each listener forwards to onViewClicked. unbind reverses this
 * by clearing the holder's view fields and detaching those listeners; it can run only once per
 * binding.
 */
package com.syrania.jrsp.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.ui.widget.CircleImageView;
import com.syrania.jrsp.mvp.ui.widget.LikeLayout;

public class VideoListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private VideoListHolder target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners. Three of them
   * (share1, share2 and the like container) have no matching field on the holder.
   */
  private View taskListView;
  private View moneyView;
  private View playView;
  private View share1View;
  private View share2View;
  private View likeContainerView;

  @UiThread
  public VideoListHolder_ViewBinding(final VideoListHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout, so
    // a layout without any of these views fails at bind time.
    target.mListItemContainer = Utils.findRequiredViewAsType(source, R.id.list_item_container, "field 'mListItemContainer'", FrameLayout.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LikeLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    // iv_task_list is both a field and a click target. It is found as a plain View first, then
    // cast, and keeps the same View for the listener.
    view = Utils.findRequiredView(source, R.id.iv_task_list, "field 'mIvTaskList' and method 'onViewClicked'");
    target.mIvTaskList = Utils.castView(view, R.id.iv_task_list, "field 'mIvTaskList'", RadioButton.class);
    taskListView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_money, "field 'mRbMoney' and method 'onViewClicked'");
    target.mRbMoney = Utils.castView(view, R.id.rb_money, "field 'mRbMoney'", RadioButton.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'mIvUserAvator'", CircleImageView.class);
    target.mRlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'mRlUser'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTaskVideo = Utils.findRequiredViewAsType(source, R.id.rl_task_video, "field 'mRlTaskVideo'", RelativeLayout.class);
    target.mRlNomalVideo = Utils.findRequiredViewAsType(source, R.id.rl_nomal_video, "field 'mRlNomalVideo'", RelativeLayout.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", LottieAnimationView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mIvShare2 = Utils.findRequiredViewAsType(source, R.id.iv_share2, "field 'mIvShare2'", ImageView.class);
    target.mTvShare2Num = Utils.findRequiredViewAsType(source, R.id.tv_share2_num, "field 'mTvShare2Num'", TextView.class);
    target.mIvShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share1, "field 'mIvShare1'", ImageView.class);
    target.mTvShare1Num = Utils.findRequiredViewAsType(source, R.id.tv_share1_num, "field 'mTvShare1Num'", TextView.class);
    // These three ids are bound only for clicks, so no holder field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_share1, "method 'onViewClicked'");
    share1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share2, "method 'onViewClicked'");
    share2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_container, "method 'onViewClicked'");
    likeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListHolder target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListItemContainer = null;
    target.mLlLike = null;
    target.mTvDesc = null;
    target.mTvTag = null;
    target.mIvTaskList = null;
    target.mRbMoney = null;
    target.mIvUserAvator = null;
    target.mRlUser = null;
    target.mIvPlay = null;
    target.mRlTaskVideo = null;
    target.mRlNomalVideo = null;
    target.mIvLike = null;
    target.mTvLikeNum = null;
    target.mIvShare2 = null;
    target.mTvShare2Num = null;
    target.mIvShare1 = null;
    target.mTvShare1Num = null;

    // Removing the listeners stops detached views from calling back into the holder.
    taskListView.setOnClickListener(null);
    taskListView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    playView.setOnClickListener(null);
    playView = null;
    share1View.setOnClickListener(null);
    share1View = null;
    share2View.setOnClickListener(null);
    share2View = null;
    likeContainerView.setOnClickListener(null);
    likeContainerView = null;
  }
}
