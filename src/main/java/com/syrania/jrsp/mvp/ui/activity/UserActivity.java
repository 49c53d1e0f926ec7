/*
 * Shows a paged list of users, with pull-to-refresh and load-more on scroll. Nothing in this class
 * assigns layoutManager or adapter; initData only attaches them, so they must be set beforehand.
 * The presenter drives the two indicators through the show and hide methods, and those methods
 * also set the loading flag that the scroll listener checks.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.syrania.jrsp.R;
import com.syrania.jrsp.component.DaggerUserComponent;
import com.syrania.jrsp.di.UserListModule;
import com.syrania.jrsp.mvp.contract.UserListContract;
import com.syrania.jrsp.mvp.presenter.UserPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The user list: pull to refresh, and the next page when the list reaches its end. The presenter loads
 * the first page once the screen is created.
 */
public class UserActivity extends BaseActivity<UserPresenter> implements UserListContract.UserListView {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    RxPermissions rxPermissions;
    private SwipeRefreshLayout refreshLayout;
    private View loadingMore;
    /**
     * True while either indicator is showing. Both show methods set it and both hide methods clear
     * it, so one flag stops a new page request during a refresh or a load-more.
     */
    private boolean loading;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userListModule(new UserListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.srl);
        loadingMore = findViewById(R.id.pb_loading_more);
        RecyclerView users = findViewById(R.id.rv_users);
        ArmsUtils.configRecyclerView(users, layoutManager);
        users.setAdapter(adapter);
        // A pull passes true; the scroll listener below passes false.
        refreshLayout.setOnRefreshListener(() -> mPresenter.requestUsers(true));
        users.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Requests the next page only when scrolling down (dy > 0), only once the list
                // cannot scroll further down (direction 1), and never while loading is set.
                if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                    mPresenter.requestUsers(false);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        loading = true;
        loadingMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading = false;
        loadingMore.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        loading = true;
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public RxPermissions getPermissions() {
        return rxPermissions;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showNotice(@NonNull String message) {
        ArmsUtils.makeText(getApplicationContext(), message);
    }
}
