/*
 * Connects a SettingActivity to the views under a root view. The constructor finds eleven views by
 * id, casts each to its field's type and stores it in the activity. For the six clickable views it
 * installs a debouncing listener that calls the activity's onViewClicked with the clicked view.
 * Those six views are also kept in fields here so that unbind can detach their listeners. unbind
 * nulls the activity's fields and then the listeners, and a second call throws
 * IllegalStateException.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrania.jrsp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards is how a repeated unbind is detected.
   */
  private SettingActivity target;

  private View goBackView;

  private View changeAccountBindView;

  private View modifyPasswordView;

  private View clearCacheView;

  private View checkVersionView;

  private View exitLoginView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found uncast first, so the same reference serves as the field value, the
    // kept listener owner and the click source.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvGoBack' and method 'onViewClicked'");
    target.mIvGoBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvGoBack'", ImageView.class);
    goBackView = view;
    // The listener passes the clicked view itself, so onViewClicked must branch on its id. The six
    // ids wired here are the ones that method handles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, since
    // they have no listener to remove.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_account_bind, "field 'mLlChangeAccountBind' and method 'onViewClicked'");
    target.mLlChangeAccountBind = Utils.castView(view, R.id.ll_change_account_bind, "field 'mLlChangeAccountBind'", LinearLayout.class);
    changeAccountBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "field 'mLlModifyPassword' and method 'onViewClicked'");
    target.mLlModifyPassword = Utils.castView(view, R.id.ll_modify_password, "field 'mLlModifyPassword'", LinearLayout.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onViewClicked'");
    target.mLlClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'mLlCheckVersion' and method 'onViewClicked'");
    target.mLlCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'mLlCheckVersion'", LinearLayout.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The account, cache size and version labels are plain fields that showBindNum, initData and
    // the cache dialog write into.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'mBtnExitLogin' and method 'onViewClicked'");
    target.mBtnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'mBtnExitLogin'", Button.class);
    exitLoginView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any further unbind call throws at the check above.
    this.target = null;

    target.mIvGoBack = null;
    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mLlChangeAccountBind = null;
    target.mLlModifyPassword = null;
    target.mLlClearCache = null;
    target.mLlCheckVersion = null;
    target.mTvAccount = null;
    target.mTvCacheSize = null;
    target.mTvVersionName = null;
    target.mBtnExitLogin = null;

    // Each anonymous listener captures target; removing the listeners ends the views' hold on the
    // activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
    changeAccountBindView.setOnClickListener(null);
    changeAccountBindView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
  }
}
