/*
 * Connects the LoginActivity fields and its onViewClicked handler to views in an inflated layout,
 * and later disconnects them. The constructor looks up each id, checks the view's class and
 * assigns it to the matching field. For each clickable id it installs a debouncing listener that
 * forwards the view to onViewClicked. Clickable views are also kept in private fields so unbind
 * can remove their listeners. unbind clears every field and works only once.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

/**
 * One instance per bound activity; target stays non-null from construction until unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These view fields exist only so unbind can detach listeners.
   */
  private View viewClearText;

  private View viewGetMessageCode;

  private View viewLogin;

  private View viewSwitchLoginMode;

  private View viewProtocol;

  private View viewForgetPwd;

  private View viewConfirm;

  /**
   * iv_close and ll_container have no activity field, so these two fields are their only
   * references here.
   */
  private View viewClose;

  private View viewContainer;

  /**
   * Runs on the UI thread. A missing id makes the find calls throw with the quoted description,
   * and a view of the wrong class makes the cast throw, so the layout must contain every id listed
   * here.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into its field, stored for unbind,
    // then given a listener.
    View view;
    target.mIvPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'mIvPhoneIcon'", ImageView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'mIvClearText' and method 'onViewClicked'");
    target.mIvClearText = Utils.castView(view, R.id.iv_clear_text, "field 'mIvClearText'", ImageView.class);
    viewClearText = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call. Every listener here
    // forwards the clicked view itself, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_message_code, "field 'mTvGetMessageCode' and method 'onViewClicked'");
    target.mTvGetMessageCode = Utils.castView(view, R.id.tv_get_message_code, "field 'mTvGetMessageCode'", TextView.class);
    viewGetMessageCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvPasswordIcon = Utils.findRequiredViewAsType(source, R.id.iv_password_icon, "field 'mIvPasswordIcon'", ImageView.class);
    target.mEtPasswordOrCode = Utils.findRequiredViewAsType(source, R.id.et_password_or_code, "field 'mEtPasswordOrCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_login_mode, "field 'mBtnSwitchLoginMode' and method 'onViewClicked'");
    target.mBtnSwitchLoginMode = Utils.castView(view, R.id.btn_switch_login_mode, "field 'mBtnSwitchLoginMode'", Button.class);
    viewSwitchLoginMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_protocol, "field 'mRbProtocol' and method 'onViewClicked'");
    target.mRbProtocol = Utils.castView(view, R.id.rb_protocol, "field 'mRbProtocol'", RadioButton.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mRlNewPwd = Utils.findRequiredViewAsType(source, R.id.rl_new_pwd, "field 'mRlNewPwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only bindings: the description names just the method, since no field receives these
    // views.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onViewClicked'");
    viewContainer = view;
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
    LoginActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the null checks in checkPhoneNumber, clearPhoneNumber and doLogin make those
    // methods return early.
    target.mIvPhoneIcon = null;
    target.mEtPhoneNumber = null;
    target.mIvClearText = null;
    target.mTvGetMessageCode = null;
    target.mIvPasswordIcon = null;
    target.mEtPasswordOrCode = null;
    target.mBtnLogin = null;
    target.mBtnSwitchLoginMode = null;
    target.mRbProtocol = null;
    target.mEtNewPwd = null;
    target.mRlNewPwd = null;
    target.mTvForgetPwd = null;
    target.mBtnConfirm = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released activity.
    viewClearText.setOnClickListener(null);
    viewClearText = null;
    viewGetMessageCode.setOnClickListener(null);
    viewGetMessageCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewSwitchLoginMode.setOnClickListener(null);
    viewSwitchLoginMode = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
