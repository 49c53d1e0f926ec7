/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more. The
 * presenter fetches a page and calls back showMessages, whose isRefresh flag decides between
 * replacing and appending. The page counter is shared between the refresh and load-more listeners
 * and showMessages. An empty placeholder takes the list's place when there is nothing to show.
 * Loads start on first setup, when the tab is shown again and on the login event, and only while a
 * user id exists; the logout event only swaps in the placeholder.
 */
package com.syrania.jrsp.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrania.jrsp.R;
import com.syrania.jrsp.app.listener.PageStateListener;
import com.syrania.jrsp.app.share.AppUtils;
import com.syrania.jrsp.component.MessageComponent;
import com.syrania.jrsp.di.MessageModule;
import com.syrania.jrsp.mvp.contract.MessageContract;
import com.syrania.jrsp.mvp.model.entity.MessageEntity;
import com.syrania.jrsp.mvp.presenter.MessagePresenter;
import com.syrania.jrsp.mvp.ui.adapter.MessageAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageContract.MessageView {

    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rl_empty_pic)
    RelativeLayout mRlEmptyPic;
    private MessageAdapter messageAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and then
     * announced with notifyDataSetChanged rather than replaced.
     */
    private List<MessageEntity> messages = new ArrayList<>();
    /**
     * Number of the last page shown. It starts at 1, is reset to 1 before every refresh request
     * and is raised only when a non-empty load-more result arrives.
     */
    private int page = 1;
    Unbinder unbinder;
    private PageStateListener tabListener;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a host listener the method returns before the list, adapter and refresh
        // listeners are set up.
        if (tabListener == null) {
            return;
        }
        tabListener.onShow();
        if (AppUtils.hasUserId()) {
            // Page 1 is requested as a refresh only when a user id exists; otherwise the list
            // stays empty until the login event.
            mPresenter.loadMessages(true, String.valueOf(page));
        }
        ArmsUtils.configRecyclerView(mRvMessageList, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        messageAdapter = new MessageAdapter(messages);
        mRvMessageList.setAdapter(messageAdapter);
        initRefresh();
    }

    private void initRefresh() {
        // Resetting page to 1 here means the next load-more after a refresh asks for page 2.
        mSrl.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            page = 1;
            mPresenter.loadMessages(true, String.valueOf(page));
        });
        mSrl.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            // The next page is asked for, sent as a string, so page 3 goes out as "3"; page moves
            // on only when that page arrives.
            mPresenter.loadMessages(false, String.valueOf(page + 1));
        });
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        MessageComponent
                .builder()
                .appComponent(appComponent)
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessages(boolean isRefresh, List<MessageEntity> list) {
        // A null or empty result on refresh clears the list, shows the placeholder and turns
        // load-more off. On load-more it only marks the end, so the list and page stay as they
        // were.
        if (list == null || list.size() == 0) {
            if (isRefresh) {
                mSrl.finishRefresh();
                mSrl.setNoMoreData(true);
                messages.clear();
                messageAdapter.notifyDataSetChanged();
                mRvMessageList.setVisibility(View.GONE);
                mRlEmptyPic.setVisibility(View.VISIBLE);
            } else {
                mSrl.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A non-empty refresh turns load-more back on. A non-empty load-more moves page on:
            // with page at 2, page 3 arrives and page becomes 3.
            if (isRefresh) {
                messages.clear();
                mSrl.finishRefresh();
                mSrl.setNoMoreData(false);
            } else {
                mSrl.finishLoadMore();
                page++;
            }
            mRvMessageList.setVisibility(View.VISIBLE);
            mRlEmptyPic.setVisibility(View.GONE);
            if (isRefresh) {
                messages.clear();
            }
            // Because a refresh cleared the list first, a refresh replaces the content and a
            // load-more appends to it.
            messages.addAll(list);
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNotice(@NonNull String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideProgress() {
        // A failed load stops whichever indicator runs.
        mSrl.finishRefresh();
        mSrl.finishLoadMore();
    }

    @Subscriber(tag = "user_exit_login")
    public void exitLogin(String msg){
        if (!AppUtils.hasUserId()) {
            mRvMessageList.setVisibility(View.GONE);
            mRlEmptyPic.setVisibility(View.VISIBLE);
        }
    }

    @Subscriber(tag = "user_login_success")
    public void loginSuccess(String msg){
        // After login the paging starts over and page 1 is loaded as a refresh.
        page = 1;
        mPresenter.loadMessages(true,String.valueOf(page));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // tabListener stays null unless the host implements PageStateListener, and then initData
        // and onHiddenChanged do nothing.
        if (context instanceof PageStateListener) {
            tabListener = (PageStateListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has built the view, so the @BindView fields are set before
        // initData runs; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no view callback may touch them after this.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does nothing. Showing again notifies the host and, while logged in, reloads from
        // page 1.
        if (hidden) {
            return;
        }
        if (tabListener == null) {
            return;
        }
        tabListener.onShow();
        if (AppUtils.hasUserId()) {
            page = 1;
            mPresenter.loadMessages(true, String.valueOf(page));
        }
    }
}
