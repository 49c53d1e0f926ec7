/*
 * Runs the settings screen on top of a presenter that Dagger injects through a module holding this
 * view. ButterKnife binds the fields in onCreate, initData fills the title, cache size, version
 * name and logout button, and onViewClicked dispatches each row's click by view id. The presenter
 * reports back through showBindNum, which stores the url field that the account-bind click later
 * reads, and through showVersionUpdate, which picks an optional or a forced update dialog. Logout
 * clears the user id in memory and in preferences, posts an event and closes the screen.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.jrsp.R;
import com.syrania.jrsp.component.DaggerSettingComponent;
import com.syrania.jrsp.di.SettingModule;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.AppUtils;
import com.syrania.jrsp.app.share.CacheUtils;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.mvp.contract.BindContract;
import com.syrania.jrsp.mvp.model.entity.BindNum;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.syrania.jrsp.mvp.presenter.SettingPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;

import java.io.File;

import org.simple.eventbus.EventBus;

/**
 * Settings screen for account binding, password change, cache clearing, version check and logout.
 * Bind-number and version results arrive through the SettingView callbacks below.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements BindContract.SettingView {
  @BindView(R.id.iv_go_back)
  ImageView mIvGoBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_subtitle)
  TextView mTvSubtitle;
  @BindView(R.id.ll_change_account_bind)
  LinearLayout mLlChangeAccountBind;
  @BindView(R.id.ll_modify_password)
  LinearLayout mLlModifyPassword;
  @BindView(R.id.ll_clear_cache)
  LinearLayout mLlClearCache;
  @BindView(R.id.ll_check_version)
  LinearLayout mLlCheckVersion;
  @BindView(R.id.tv_account)
  TextView mTvAccount;
  @BindView(R.id.tv_cache_size)
  TextView mTvCacheSize;
  @BindView(R.id.tv_version_name)
  TextView mTvVersionName;
  @BindView(R.id.btn_exit_login)
  Button mBtnExitLogin;
  /**
   * Set only by showBindNum from the presenter's bind data and read when the account-bind row is
   * clicked. It stays null until that callback has run.
   */
  private String url;

  // layout of this screen
  @Override
  public int initView(Bundle bundle) {
    return R.layout.activity_setting;
  }

  // dependency injection
  @Override
  public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
    DaggerSettingComponent
            .builder()
            .appComponent(appComponent)
            .settingModule(new SettingModule(this))
            .build()
            .inject(this);
  }

  // initial view state
  @Override
  public void initData(Bundle bundle) {
    mTvTitle.setText("设置");
    // The computed size is shown only when it is non-empty. calculateCacheSize returns "0" on
    // failure, so in that case the label shows "0".
    String cacheSize = calculateCacheSize();
    if (!TextUtils.isEmpty(cacheSize)) {
      mTvCacheSize.setText(cacheSize);
    }
    mTvVersionName.setText(DeviceUtils.getVersionName(getApplicationContext()));
    // The logout button is shown only while a user id is present, so a logged-out user never sees
    // it.
    mBtnExitLogin.setVisibility(AppUtils.hasUserId() ? View.VISIBLE : View.GONE);

  }

  // shows a message
  @Override
  public void showNotice(@NonNull String s) {
    // Throws on a null message before any snackbar is shown.
    Preconditions.checkNotNull(s);
    ArmsUtils.snackbarText(s);
  }


  /**
   * 打开网页
   */
  private void openWebPage() {
    Intent intent = new Intent(this, WebActivity.class);
    intent.putExtra("url", UrlBuilder.buildTimestampUrl());
    // equals is called on both globals, so they must be non-null here. Only that exact path and
    // operation add the "page" extra.
    if (GlobalConfiguration.requestPath.equals("front/mention") && GlobalConfiguration.requestOp.equals("updateAlipay")) {
      intent.putExtra("page", "zfb");
    }
    ArmsUtils.startActivity(intent);
  }

  // loading indicator, not shown on this screen
  @Override
  public void showProgress() {

  }


  @Override
  public void hideProgress() {

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }


  @Override
  protected void onResume() {
    super.onResume();
    Intent intent = getIntent();

    // Runs on every resume, not just on creation, so returning to this screen requests the bind
    // number again. Without the "isRelease" extra the row keeps its layout visibility and no
    // request is made.
    if (intent != null && intent.getBooleanExtra("isRelease", false)) {
      mLlChangeAccountBind.setVisibility(View.VISIBLE);
      mPresenter.loadBindNum();
    }
  }

  /**
   * 退出登录
   */
  private void logout() {
    // The user id is reset in memory and in preferences, and the stored user info is removed,
    // before the event is posted. Subscribers on the "user_exit_login" tag therefore already see a
    // logged-out state.
    GlobalConfiguration.userId = "0";
    PrefsHelper.putObject(getApplicationContext(), "user_info", null);
    PrefsHelper.putValue(getApplicationContext(), "userid", "0");
    EventBus.getDefault().post("", "user_exit_login");
    finish();
  }

  /**
   * 弹出清理缓存Dialog
   */
  private void showClearCacheDialog() {
    new AlertDialog.Builder(this)
            .setMessage("是否清空缓存?")
            .setPositiveButton("确定", (dialog, which) -> {
              ArmsUtils.makeText(this, "正在清理缓存");
              CacheUtils.clearAllCache(this);
              // Reads the label before it is recalculated on the next line, so the message reports
              // the size as it was before clearing.
              ArmsUtils.makeText(this, "共清理了:" + mTvCacheSize.getText() + "缓存文件");
              mTvCacheSize.setText(calculateCacheSize());
            })
            .setNegativeButton("取消", null)
            .show();
  }

  /**
   * 计算缓存大小
   */
  private String calculateCacheSize() {
    // The external cache directory can be null when shared storage is unavailable. Any exception
    // from measuring it yields "0" instead of propagating.
    File externalCacheDir = getApplicationContext().getExternalCacheDir();
    try {
      return CacheUtils.getCacheSize(externalCacheDir);
    } catch (Exception e) {
      e.printStackTrace();
      return "0";
    }
  }

  private void checkVersion() {
    // The result comes back through showVersionUpdate.
    mPresenter.loadVersionInfo();
  }

  @OnClick({R.id.iv_go_back, R.id.btn_exit_login, R.id.ll_modify_password,R.id.ll_change_account_bind, R.id.ll_clear_cache, R.id.ll_check_version})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_go_back:
        finish();
        break;
      case R.id.ll_change_account_bind:
        // Without a user id the click leads to login instead of the binding web page.
        if (!AppUtils.hasUserId()) {
          ArmsUtils.startActivity(LoginActivity.class);
        } else {
          // Set just before openWebPage, whose "url" extra comes from UrlBuilder.buildTimestampUrl().
          UrlBuilder.applyQueryParams(url);
          openWebPage();
        }
        break;
      case R.id.ll_modify_password:
        // Password change reuses the login screen, selected by the "type" extra "3".
        Intent intent = new Intent(this,LoginActivity.class);
        intent.putExtra("type","3");
        ArmsUtils.startActivity(intent);
        break;
      case R.id.ll_clear_cache:
        showClearCacheDialog();
        break;
      case R.id.ll_check_version:
        checkVersion();
        break;
      case R.id.btn_exit_login:
        logout();
        break;
    }
  }

  @Override
  public void showBindNum(BindNum bindNum) {
    String name = bindNum.getName();
    url = bindNum.getUrl();
    // A name equal to the not-bound marker shows as an empty account label.
    mTvAccount.setText("未绑定".equals(name) ? "" : name);
  }

  @Override
  public void showVersionUpdate(CheckVersionEntity versionEntity) {
    String vtype = versionEntity.getVtype();
    // This local url shadows the field set by showBindNum, so the update link never overwrites the
    // binding link.
    final String url = versionEntity.getUrl();
    String desp = versionEntity.getDesp();
    // Nothing is shown if either value is empty, or if vtype is anything other than "1" or "2".
    if (!TextUtils.isEmpty(vtype) && !TextUtils.isEmpty(url)) {
      if ("1".equals(vtype)) {
        // Type "1" is an optional update: the dialog offers cancel and update.
        // setCancelable(false) means back or an outside tap cannot dismiss it.
        new android.app.AlertDialog.Builder(this)
                .setTitle("有新版本了")
                .setMessage(desp)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                  }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                    ArmsUtils.makeText(getApplicationContext(), "开始下载");
                    Intent intent = new Intent();
                    // Opens the download link with the view action and leaves the choice of app to
                    // the system.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                  }
                })
                .setCancelable(false)
                .create()
                .show();
      } else if ("2".equals(vtype)) {
        // Type "2" offers only the update button and closes this screen after starting the
        // download, so the user cannot stay here without updating.
        new android.app.AlertDialog.Builder(this)
                .setTitle("有新版本了")
                .setMessage(desp)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                    ArmsUtils.makeText(getApplicationContext(), "开始下载");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    finish();
                  }
                })
                .setCancelable(false)
                .create()
                .show();
      }
    }
  }

}
