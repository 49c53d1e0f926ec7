/*
 * Binds views from a MineFragment's layout into the fragment's fields and sends clicks on eight
 * views to its one onViewClicked(View) handler, then undoes all of it in unbind. The constructor
 * looks up each view by id under source and casts the ones that back a fragment field. Each
 * clickable view is also kept in a field here, so unbind can detach its listener even when the
 * fragment has no field for it. Clicks go through ButterKnife's DebouncingOnClickListener, which
 * ignores repeat clicks fired in quick succession.
 */
package com.syrania.jrsp.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.ui.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the listener; mIvUserAvator on the fragment refers to the same
   * view.
   */
  private View viewIvUserAvator;

  private View viewTvLogin;

  private View viewIvLike;

  private View viewIvMessage;

  private View viewIvCoorperation;

  private View viewIvSetting;

  private View viewLlCash;

  private View viewLlInvite;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_user_avator, "field 'mIvUserAvator' and method 'onViewClicked'");
    target.mIvUserAvator = Utils.castView(view, R.id.iv_user_avator, "field 'mIvUserAvator'", CircleImageView.class);
    viewIvUserAvator = view;
    // Every listener passes the clicked view along, so the fragment's single handler must tell the
    // sources apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'mTvUserMoney'", TextView.class);
    target.mLlUserWallet = Utils.findRequiredViewAsType(source, R.id.ll_user_wallet, "field 'mLlUserWallet'", LinearLayout.class);
    target.mRvFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'mRvFooter'", RecyclerView.class);
    target.mRlUserInfoBackground = Utils.findRequiredViewAsType(source, R.id.rl_user_info_background, "field 'mRlUserInfoBackground'", RelativeLayout.class);
    // These views have no fragment field; this binding holds the only reference used to clear
    // their listener later.
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onViewClicked'");
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coorperation, "method 'onViewClicked'");
    viewIvCoorperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash, "method 'onViewClicked'");
    viewLlCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target has already been
    // nulled.
    MineFragment target = this.target;
    // Without this check a second call would reach the view fields, which the first call nulled,
    // and fail there instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the destroyed view tree.
    target.mIvUserAvator = null;
    target.mTvUserId = null;
    target.mTvLogin = null;
    target.mTvUserMoney = null;
    target.mLlUserWallet = null;
    target.mRvFooter = null;
    target.mRlUserInfoBackground = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // keeps the fragment reachable.
    viewIvUserAvator.setOnClickListener(null);
    viewIvUserAvator = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewIvCoorperation.setOnClickListener(null);
    viewIvCoorperation = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLlCash.setOnClickListener(null);
    viewLlCash = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
  }
}
