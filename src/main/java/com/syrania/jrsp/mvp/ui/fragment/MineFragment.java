/*
 * Profile screen. It shows the login state, the user id, an avatar that is also drawn as the
 * header background, a wallet line and a four-column grid of entries sent by the server. The
 * profile is cached through PrefsHelper under "user_info", and refreshUserInfo, showUserList and
 * onActivityResult all read or write that cache. The presenter answers with showUserList for the
 * avatar and showUserInfo for the wallet and grid. Clicks lead to login, settings, video lists, a
 * QQ group join, a device-bind dialog or a web page. Web pages need UrlBuilder or
 * GlobalConfiguration set up before openWebPage builds its URL. Login and logout arrive as
 * EventBus events and redraw the screen.
 */
package com.syrania.jrsp.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.PageStateListener;
import com.syrania.jrsp.app.listener.RefreshListener;
import com.syrania.jrsp.app.share.AppUtils;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.component.MineComponent;
import com.syrania.jrsp.di.MineModule;
import com.syrania.jrsp.mvp.contract.UserInfoContract;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.syrania.jrsp.mvp.model.entity.UserInfoEntity;
import com.syrania.jrsp.mvp.model.entity.UserInfoLocal;
import com.syrania.jrsp.mvp.presenter.MinePresenter;
import com.syrania.jrsp.mvp.ui.activity.LoginActivity;
import com.syrania.jrsp.mvp.ui.activity.MicroVideoActivity;
import com.syrania.jrsp.mvp.ui.activity.PersonalInfoActivity;
import com.syrania.jrsp.mvp.ui.activity.SettingActivity;
import com.syrania.jrsp.mvp.ui.activity.WebActivity;
import com.syrania.jrsp.mvp.ui.adapter.FooterAdapter;
import com.syrania.jrsp.mvp.ui.widget.CircleImageView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment<MinePresenter> implements UserInfoContract.UserInfoView {

    @BindView(R.id.iv_user_avator)
    CircleImageView mIvUserAvator;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.rl_user_info_background)
    RelativeLayout mRlUserInfoBackground;
    @BindView(R.id.rv_footer)
    RecyclerView mRvFooter;
    @BindView(R.id.ll_user_wallet)
    LinearLayout mLlUserWallet;
    @BindView(R.id.tv_user_money)
    TextView mTvUserMoney;
    Unbinder unbinder;
    private FooterAdapter footerAdapter;
    /**
     * Shared with FooterAdapter and refilled in place, so item clicks read the current entries by
     * position.
     */
    private ArrayList<UserInfoEntity.FootBean> footItems = new ArrayList<>();
    /**
     * True only while the grid has entries; SettingActivity receives it as the "isRelease" extra.
     */
    private boolean hasFooter = false;
    private UserInfoLocal userInfo;
    private boolean loginFlag = false;
    private PageStateListener tabListener;
    /**
     * Filled from the first and second middle entries by showUserInfo; until then both are empty
     * strings.
     */
    private String cashUrl = "";
    private String inviteUrl = "";
    /**
     * Dismisses the dialog only if it is non-null and still showing.
     */
    private void dismissDialog(AlertDialog builder) {
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * When logged out, updateLoginView resets the header and nothing else runs. Otherwise the
     * cached profile is drawn, and with no cached profile the presenter is asked for user centre
     * data instead.
     */
    private void refreshUserInfo() {
        if (updateLoginView()) {
            return;
        }
        mTvUserId.setText("ID:" + GlobalConfiguration.userId);
        userInfo = (UserInfoLocal) PrefsHelper.getObject(getContext().getApplicationContext(), "user_info");
        if (userInfo != null) {
            String avator = userInfo.getAvatar();
            if (!TextUtils.isEmpty(avator)) {
                // Two Glide loads of the same avatar: one fills the round image, the other sets
                // the resulting drawable as the header background.
                Glide.with(getContext()).load(avator).into(mIvUserAvator);
                Glide.with(getContext()).load(avator).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mRlUserInfoBackground.setBackground(resource);
                    }

                });
            } else {
                mIvUserAvator.setImageResource(R.mipmap.icon_default_avatar);
                mRlUserInfoBackground.setBackground(null);
            }
        } else {
            mPresenter.loadUserCenter();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void showLoading() {
        // Requests user info from the presenter whenever showLoading is called.
        mPresenter.loadUserInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a host listener nothing is set up. When logged in, the cached profile is shown
        // first and fresh user info is requested.
        if (tabListener == null) {
            return;
        }
        tabListener.onShow();
        if (AppUtils.hasUserId()) {
            mTvUserId.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
            refreshUserInfo();
            mPresenter.loadUserInfo();
        } else {
            mTvUserId.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showUserList(List<UserProfile> userInfo2sList) {
        // Only the first profile in the list is used. A null list or an empty logo shows the
        // default avatar with no background.
        if (updateLoginView()) {
            return;
        }
        mTvUserId.setText("ID:" + GlobalConfiguration.userId);
        if (userInfo2sList == null || TextUtils.isEmpty(userInfo2sList.get(0).getLogo())) {
            mIvUserAvator.setImageResource(R.mipmap.icon_default_avatar);
            mRlUserInfoBackground.setBackground(null);
        } else {
            // The id and logo are merged into the cached profile, with a new one made if none is
            // stored, and saved before the avatar is drawn.
            UserInfoLocal userInfo = (UserInfoLocal) PrefsHelper.getObject(getContext(), "user_info");
            if (userInfo == null) {
                userInfo = new UserInfoLocal();
            }
            userInfo.setUid(userInfo2sList.get(0).getId());
            String url = userInfo2sList.get(0).getLogo();
            userInfo.setAvatar(url);
            PrefsHelper.putObject(getContext(), "user_info", userInfo);
            Glide.with(getContext()).load(url).into(mIvUserAvator);
            Glide.with(getContext()).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mRlUserInfoBackground.setBackground(resource);
                }

            });
        }
    }

    /**
     * 根据登录状态刷新视图
     *
     * @return true, 未登录
     */
    private boolean updateLoginView() {
        // Returns true when there is no user id, after switching the header to its logged-out
        // look.
        boolean onUser = false;
        if (!AppUtils.hasUserId()) {
            mTvUserId.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mIvUserAvator.setImageResource(R.mipmap.icon_default_avatar);
            mRlUserInfoBackground.setBackground(null);
            onUser = true;
        } else {
            mTvUserId.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
        }
        return onUser;
    }

    @Override
    public void showUserInfo(UserInfoEntity entity) {
        List<UserInfoEntity.FootBean> footEntities = entity.getFoot();
        // No footer entries hides the wallet and the grid and clears hasFooter.
        if (footEntities == null || footEntities.size() == 0) {
            hasFooter = false;
            if (mLlUserWallet.getVisibility() != View.GONE) {
                mLlUserWallet.setVisibility(View.GONE);
            }
            if (mRvFooter.getVisibility() != View.GONE) {
                mRvFooter.setVisibility(View.GONE);
            }
        } else {
            mRvFooter.setVisibility(View.VISIBLE);
            ArmsUtils.configRecyclerView(mRvFooter, new GridLayoutManager(getContext(), 4));
            footItems.clear();
            footItems.addAll(footEntities);
            List<UserInfoEntity.MiddleBean> middleEntities = entity.getMiddle();
            // The first middle entry gives the wallet text and the cash URL and the second gives
            // the invite URL, so at least two middle entries are expected here.
            String moneyText = middleEntities.get(0).getTitle_l();
            cashUrl = middleEntities.get(0).getUrl();
            inviteUrl = middleEntities.get(1).getUrl();
            if (!TextUtils.isEmpty(moneyText)) {
                mLlUserWallet.setVisibility(View.VISIBLE);
                mTvUserMoney.setText(moneyText);
            } else {
                mLlUserWallet.setVisibility(View.GONE);
            }
            // The adapter is made once over footItems; later results only notify it.
            if (footerAdapter == null) {
                footerAdapter = new FooterAdapter(footItems);
                mRvFooter.setAdapter(footerAdapter);
            } else {
                footerAdapter.notifyDataSetChanged();
            }
            // The listener is set again on each result and reads footItems at click time. The URL
            // checks run in order, so a URL containing "qqgroup" is handled as a group join even
            // if it also holds another keyword.
            footerAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                UserInfoEntity.FootBean footBean = footItems.get(position);
                if (footBean == null) return;
                String url = footBean.getUrl();
                if (TextUtils.isEmpty(url)) return;
                if (url.contains("qqgroup")) {
                    // The key is the text after the first '=' in the part before the first '&'.
                    // For "app?qqgroup=K1&from=x", temp is "app?qqgroup=K1" and key is "K1".
                    String temp = url.split("&")[0];
                    String key = temp.split("=")[1];
                    joinQqGroup(key);
                } else if (url.contains("app_myrelation")) {
                    openRelationVideo();
                } else if (url.contains("task_sys")) {
                    // openWebPage takes no URL and reads UrlBuilder.buildTimestampUrl() instead, so these
                    // parameters have to be applied first.
                    UrlBuilder.applyQueryParams(url);
                    openWebPage();
                } else if (url.contains("bindimei")) {
                    showBindDeviceDialog();
                }
            });
            hasFooter = true;
        }
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        MineComponent
                .builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showNotice(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @OnClick({R.id.iv_setting, R.id.tv_login, R.id.iv_message, R.id.iv_coorperation, R.id.iv_like, R.id.iv_user_avator, R.id.ll_cash, R.id.ll_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Settings, messages, likes, avatar and login all send a logged-out user to
            // LoginActivity instead.
            case R.id.iv_setting:
                if (!AppUtils.hasUserId()) {
                    ArmsUtils.startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getContext(), SettingActivity.class);
                intent.putExtra("isRelease", hasFooter);
                ArmsUtils.startActivity(intent);
                break;
            case R.id.iv_message:
                if (!AppUtils.hasUserId()) {
                    ArmsUtils.startActivity(LoginActivity.class);
                    return;
                }
                // Messages are handed to the host activity as a RefreshListener through onDone.
                RefreshListener listener = (RefreshListener) getActivity();
                if (listener != null) {
                    listener.onDone();
                }
                break;
            case R.id.iv_coorperation:
                // Needs no login; the global request path and op are set just before openWebPage
                // builds its URL.
                GlobalConfiguration.requestPath = "front/cooperation";
                GlobalConfiguration.requestOp = "";
                openWebPage();
                break;
            case R.id.iv_like:
                if (!AppUtils.hasUserId()) {
                    ArmsUtils.startActivity(LoginActivity.class);
                    return;
                }
                Intent likeIntent = new Intent(getContext(), MicroVideoActivity.class);
                // Type "2" opens the liked-videos list, and openRelationVideo uses "1".
                likeIntent.putExtra("type", "2");
                ArmsUtils.startActivity(likeIntent);
                break;
            case R.id.iv_user_avator:
                if (!AppUtils.hasUserId()) {
                    ArmsUtils.startActivity(LoginActivity.class);
                    return;
                }
                Intent intent2 = new Intent(getContext(), PersonalInfoActivity.class);
                // Started through the host activity with request code 1682, so the result reaches
                // that activity's onActivityResult.
                getActivity().startActivityForResult(intent2, 1682);
                break;
            case R.id.tv_login:
                // For a logged-in user this click does nothing.
                if (!AppUtils.hasUserId()) {
                    ArmsUtils.startActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.ll_cash:
                // Uses the URL saved by the last showUserInfo, which is empty before any has
                // arrived.
                handleClickEvent(cashUrl);
                break;
            case R.id.ll_invite:
                handleClickEvent(inviteUrl);
                break;
            default:
                break;
        }
    }

    private void handleClickEvent(String url) {
        // The URL's query parameters are applied first, because openWebPage builds its own URL
        // from UrlBuilder.
        UrlBuilder.applyQueryParams(url);
        openWebPage();
    }

    //加入QQ群
    public boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        // The group key is appended to a fixed intent URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void openWebPage() {
        Intent homeIntent = new Intent(getContext(), WebActivity.class);
        String uri = UrlBuilder.buildTimestampUrl();
        homeIntent.putExtra("url", uri);
        ArmsUtils.startActivity(homeIntent);
    }

    private void openRelationVideo() {
        Intent intent = new Intent(getContext(), MicroVideoActivity.class);
        intent.putExtra("type", "1");
        ArmsUtils.startActivity(intent);
    }

    private void showBindDeviceDialog() {
        // Asks whether to bind this device to the shown user id. Only the positive button calls
        // the presenter's bindImei, and the dialog can be cancelled.
        new AlertDialog
                .Builder(getContext())
                .setTitle("提示")
                .setMessage("是否对本设备和账号：" + GlobalConfiguration.userId + " 做唯一绑定？")
                .setNegativeButton("考虑一下", (dialog, which) -> dismissDialog(null))
                .setPositiveButton("绑定", (dialog, which) -> {
                    mPresenter.bindImei();
                    dismissDialog(null);
                })
                .setCancelable(true)
                .show();
    }

    @Subscriber(tag = "user_exit_login")
    public void exitLogin(String msg){
        // With the user id gone, refreshUserInfo resets the header, and the wallet and grid are
        // hidden as for an empty result.
        refreshUserInfo();
        if (!AppUtils.hasUserId()) {
            hasFooter = false;
            if (mLlUserWallet.getVisibility() != View.GONE) {
                mLlUserWallet.setVisibility(View.GONE);
            }
            if (mRvFooter.getVisibility() != View.GONE) {
                mRvFooter.setVisibility(View.GONE);
            }
        }
    }

    @Subscriber(tag = "user_login_success")
    public void loginSuccess(String msg){
        // Asks for both the profile and the user centre data, so the avatar and the grid are
        // redrawn after login.
        mPresenter.loadUserCenter();
        mPresenter.loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1681) {//表明资料有更新
            // Each non-empty field returned is sent to the presenter with its type code: "2" name,
            // "3" age, "4" sex, and "1" for an avatar uploaded as a file. The same field is copied
            // into the cached profile, so a cached profile must already exist. If only the name
            // changed, there is one updateBaseInfo("2", name) call, then the cache is saved and
            // redrawn.
            if (data != null) {
                UserInfoLocal infoData = (UserInfoLocal) data.getSerializableExtra("userinfo");
                UserInfoLocal user_info = (UserInfoLocal) PrefsHelper.getObject(getContext(), "user_info");
                boolean isModify = false;
                String sex = infoData.getSex();
                String iconPath = infoData.getAvatar();
                String age = infoData.getAge();
                String name = infoData.getUserName();
                if (!TextUtils.isEmpty(name)) {
                    mPresenter.updateBaseInfo("2", name);
                    user_info.setUserName(name);
                    isModify = true;
                }
                if (!TextUtils.isEmpty(age)) {
                    mPresenter.updateBaseInfo("3", age);
                    user_info.setAge(age);
                    isModify = true;
                }
                if (!TextUtils.isEmpty(sex)) {
                    mPresenter.updateBaseInfo("4", sex);
                    user_info.setSex(sex);
                    isModify = true;
                }
                if (!TextUtils.isEmpty(iconPath)) {
                    mPresenter.uploadAvatar("1", new File(iconPath));
                    user_info.setAvatar(iconPath);
                    isModify = true;
                }
                // The cache is saved and the header redrawn only if at least one field changed.
                if (isModify) {
                    PrefsHelper.putObject(getContext().getApplicationContext(), "user_info", user_info);
                    refreshUserInfo();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageStateListener) {
            tabListener = (PageStateListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // When the tab is shown again, the host is notified and, while logged in, user info is
        // reloaded.
        if (hidden) {
            return;
        }
        if (tabListener == null) {
            return;
        }
        tabListener.onShow();
        if (AppUtils.hasUserId()) {
            mPresenter.loadUserInfo();
        }
    }
}
