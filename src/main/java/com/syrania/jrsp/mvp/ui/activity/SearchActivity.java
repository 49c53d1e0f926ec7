/*
 * Searches video tasks by keyword and lists them, with pull-to-refresh and paged load-more.
 * search() and a refresh both ask the presenter for page 1 and replace the list, while load-more
 * asks for the next page and appends. Results arrive in showTasks and failed loads in
 * setRefreshing. keyword is fixed when a search starts, so later pages use it even if the input
 * changes, and pageNum is stepped back when a load-more fails. Tapping an item opens one of two
 * screens chosen by its type.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.jrsp.R;
import com.syrania.jrsp.app.share.KeyboardUtils;
import com.syrania.jrsp.component.SearchComponent;
import com.syrania.jrsp.di.SearchModule;
import com.syrania.jrsp.mvp.contract.VideoTaskContract;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.syrania.jrsp.mvp.presenter.SearchPresenter;
import com.syrania.jrsp.mvp.ui.adapter.VideoTaskAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements VideoTaskContract.VideoTaskView {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_earch_input)
    EditText mEtEarchInput;
    @BindView(R.id.tv_go_search)
    TextView mTvGoSearch;
    @BindView(R.id.rv_videos_list)
    RecyclerView mRvVideosList;
    @BindView(R.id.tv_no_content)
    TextView mTvNoContent;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    /**
     * The list the adapter is built over; it is changed only in place and then followed by
     * notifyDataSetChanged.
     */
    private ArrayList<VideoTaskEntity> videoList = new ArrayList<>();
    private VideoTaskAdapter adapter;
    /**
     * Page last requested: 1 for a refresh or a new search, raised by one before each load-more
     * request.
     */
    private int pageNum = 1;
    /**
     * Keyword of the last search started by search(); it is empty until then, so a pull-to-refresh
     * before any search sends an empty keyword.
     */
    private String keyword = "";
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        SearchComponent.builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showTasks(List<VideoTaskEntity> videoTaskEntities,boolean isRefresh) {
        // Either callback re-enables the search button disabled in search().
        mTvGoSearch.setEnabled(true);
        // A null or empty page on refresh means no matches, so the list is cleared and the
        // no-content text replaces it. On load-more it only marks the end, so the layout stops
        // offering load-more.
        if (videoTaskEntities == null || videoTaskEntities.size() == 0) {
            if (isRefresh) {
                mSrl.finishRefresh();
                mSrl.setNoMoreData(true);
                videoList.clear();
                adapter.notifyDataSetChanged();
                mTvNoContent.setVisibility(View.VISIBLE);
                mRvVideosList.setVisibility(View.GONE);
            } else {
                mSrl.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        mTvNoContent.setVisibility(View.GONE);
        mRvVideosList.setVisibility(View.VISIBLE);
        // A refresh replaces the list and reopens load-more after an earlier end; a load-more
        // appends.
        if (isRefresh) {
            videoList.clear();
            mSrl.finishRefresh();
            mSrl.setNoMoreData(false);
        } else {
            mSrl.finishLoadMore();
        }
        videoList.addAll(videoTaskEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        mTvGoSearch.setEnabled(true);
        if (isRefresh) {
            mSrl.finishRefresh(false);
        } else {
            // A failed load-more undoes the raise made in the load-more listener, so the next
            // attempt asks for the same page again.
            pageNum--;
            mSrl.finishLoadMore(false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ArmsUtils.configRecyclerView(mRvVideosList, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new VideoTaskAdapter(videoList, "1");
        mRvVideosList.setAdapter(adapter);

        // Runs after the adapter is created, since setListeners attaches the item click listener
        // to it.
        setListeners();
    }

    private void setListeners() {
        mSrl.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            pageNum = 1;
            mPresenter.searchVideos(pageNum,true,keyword);
        });
        mSrl.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            pageNum += 1;
            mPresenter.searchVideos(pageNum,false,keyword);
        });
        // The item is read from videoList by position. Type "1" opens NomalVideoListActivity with
        // the item's id; any other type opens VideoDetailsActivity with its task id; both use the
        // "ID" extra.
        adapter.setOnItemClickListener((view, viewType, data, position) -> {
            Intent intent;
            if ("1".equals(videoList.get(position).getType())) {
                    intent = new Intent(this, NomalVideoListActivity.class);
                    intent.putExtra("ID", videoList.get(position).getId());
                } else {
                    intent = new Intent(this, VideoDetailsActivity.class);
                    intent.putExtra("ID", videoList.get(position).getTaskid());
                }
                ArmsUtils.startActivity(intent);
        });
        mEtEarchInput.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter triggers the search, so one press runs it once. Returning
            // true consumes the event, so the EditText does not handle Enter itself.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                //修改回车键功能
                search();
                return true;
            }
            return false;
        });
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_go_back, R.id.tv_go_search, R.id.srl})
    public void onViewClicked(View view) {
        // Back finishes without setting a result; a click on the refresh layout only hides the
        // soft keyboard.
        switch (view.getId()) {
            case R.id.iv_go_back:
                this.finish();
                break;
            case R.id.srl:
                KeyboardUtils.hideKeyboard(this,view.getWindowToken());
                break;
            case R.id.tv_go_search:
                search();
                break;
        }
    }

    private void search() {
        // Zero-length input is rejected with a toast and leaves the previous keyword and results
        // in place.
        if (mEtEarchInput != null  && !TextUtils.isEmpty(mEtEarchInput.getText())) {
            keyword = mEtEarchInput.getText().toString();
            // The button stays disabled until showTasks or setRefreshing runs, so repeated taps
            // cannot send overlapping searches.
            mTvGoSearch.setEnabled(false);
            // a new search starts from the first page
            pageNum = 1;
            mPresenter.searchVideos(pageNum,true,keyword);
        } else {
            ArmsUtils.makeText(getApplicationContext(), "请输入检索内容");
        }
    }

}
