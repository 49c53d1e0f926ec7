/*
 * Shows a paged, pull-to-refresh list of video tasks for one type and category pair taken from the
 * fragment arguments. Loads are requested from VideoTaskPresenter with a page number and a refresh
 * flag, and results come back through showTasks or showHistoryTasks, which use the flag to replace
 * or append to the shared videos list. The adapter, the list and page live on the fragment
 * instance, so they outlast a rebuilt view. initData, a refresh and becoming visible all reset
 * page to 1, and load-more increments it. Item taps open either a detail screen or a list screen
 * for result, and that result may lead to a like submission.
 */
package com.syrania.jrsp.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.AppUtils;
import com.syrania.jrsp.component.DaggerVideoTaskComponent;
import com.syrania.jrsp.di.VideoTaskModule;
import com.syrania.jrsp.mvp.contract.VideoTaskListContract;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;
import com.syrania.jrsp.mvp.presenter.VideoTaskPresenter;
import com.syrania.jrsp.mvp.ui.activity.MainActivity;
import com.syrania.jrsp.mvp.ui.activity.NomalVideoListActivity;
import com.syrania.jrsp.mvp.ui.activity.VideoDetailsActivity;
import com.syrania.jrsp.mvp.ui.adapter.VideoTaskAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VideoTaskFragment extends com.jess.arms.base.BaseFragment<VideoTaskPresenter> implements VideoTaskListContract.VideoTaskListView {

    /**
     * An empty type makes item clicks send the id under the "ID" key instead of "taskId".
     */
    private String type;
    private String category;
    private int page = 1;
    private VideoTaskAdapter adapter;
    /**
     * Passed to the adapter when it is created; the show methods change this list and then call
     * notifyDataSetChanged, and item clicks index into it by position.
     */
    private ArrayList<VideoTaskEntity> videos = new ArrayList<>();

    @BindView(R.id.rv_videos_list)
    RecyclerView mRvVideosList;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;
    Unbinder unbinder;

    /**
     * The category key is spelled "catagory" here and in initData; both must change together.
     */
    public static VideoTaskFragment newInstance(String type, String catagory) {
        VideoTaskFragment fragment = new VideoTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("catagory", catagory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_task, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getArguments returns null when the fragment was not made through newInstance, and these
        // reads would then throw.
        type = arguments.getString("type");
        category = arguments.getString("catagory");
        page = 1;
        // Requests the first page as a refresh, so the callback clears videos before adding.
        mPresenter.dispatchLoad(category, type, page, true);
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRvVideosList, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Created once per fragment instance, so items already loaded survive a rebuilt view.
        if (adapter == null) {
            adapter = new VideoTaskAdapter(videos, type);
        }
        // A view made anew, e.g. in a pager, gets the kept adapter too.
        mRvVideosList.setAdapter(adapter);
        // Must come after the adapter exists, because it registers the item-click listener on it.
        initListeners();
    }

    private void initListeners() {
        //刷新
        mSrl.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // A refresh restarts at page 1, and the true flag makes the callback replace the list.
            page = 1;
            mPresenter.dispatchLoad(category, type, page, true);
        });
        //加载
        mSrl.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // page is raised before the request; after pages 1 and 2 have loaded, a pull-up asks
            // for page 3.
            page += 1;
            mPresenter.dispatchLoad(category, type, page, false);
        });
        adapter.setOnItemClickListener((view, viewType, data, position) -> {
            // Category "1" opens VideoDetailsActivity with the tapped task's id; any other
            // category, null included, opens NomalVideoListActivity with the position.
            if ("1".equals(category)) {
                Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
                String taskId = videos.get(position).getId();
                // Empty type sends the id as "ID"; any other type, null included, sends it as
                // "taskId".
                intent.putExtra("".equals(type) ? "ID" : "taskId", taskId);
                intent.putExtra("come_from", "2");
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), NomalVideoListActivity.class);
                intent.putExtra("position", position);
                // 10011 is the request code that onActivityResult here tests for.
                getActivity().startActivityForResult(intent, 10011);
            }
        });

    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects mPresenter, which
        // initData and the listeners call.
        DaggerVideoTaskComponent
                .builder()
                .appComponent(appComponent)
                .videoTaskModule(new VideoTaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showNotice(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showProgress() {

    }

    /**
     * Stops both the refresh and load-more indicators, whichever one is running.
     */
    @Override
    public void hideProgress() {
        mSrl.finishRefresh();
        mSrl.finishLoadMore();
    }

    @Override
    public void showTasks(List<VideoTaskEntity> _videos, boolean isRefresh) {

        // A null or empty result on refresh shows the empty panel, hides the list and turns off
        // load-more; on load-more it only marks that no more data exists. In both cases videos
        // keeps what it held.
        if (_videos == null || _videos.size() == 0) {
            if (isRefresh) {
                mSrl.finishRefresh();
                mSrl.setNoMoreData(true);
                mLlEmpty.setVisibility(View.VISIBLE);
                // A two-coloured message built from HTML font tags.
                Spanned spanned = Html.fromHtml("<font color='#dcdcdc'>空的呢, </font> " +
                        "<font color='#f83e58'>快去看看有什么喜欢的视频 </font>");
                mTvEmptyText.setText(spanned);
                mRvVideosList.setVisibility(View.GONE);
            } else {
                mSrl.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        // A non-empty result undoes an earlier empty state; the checks skip visibility calls that
        // would change nothing.
        if (mLlEmpty.getVisibility() != View.GONE)
            mLlEmpty.setVisibility(View.GONE);
        if (mRvVideosList.getVisibility() != View.VISIBLE)
            mRvVideosList.setVisibility(View.VISIBLE);
        // A refresh replaces the list and turns load-more back on after an earlier empty result; a
        // load-more appends.
        if (isRefresh) {
            videos.clear();
            mSrl.finishRefresh();
            mSrl.setNoMoreData(false);
        } else {
            mSrl.finishLoadMore();
        }
        videos.addAll(_videos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHistoryTasks(List<VideoTaskEntity> _videos, boolean isRefresh) {
        // Same as showTasks, except that an empty refresh sets up the panel only when it is not
        // already visible; otherwise it just stops the refresh and returns.
        if (_videos == null || _videos.size() == 0) {
            if (isRefresh) {
                mSrl.finishRefresh();
                mSrl.setNoMoreData(true);
                if (mLlEmpty.getVisibility() != View.VISIBLE) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    Spanned spanned = Html.fromHtml("<font color='#dcdcdc'>空的呢, </font> " +
                            "<font color='#f83e58'>快去看看有什么喜欢的视频 </font>");
                    mTvEmptyText.setText(spanned);
                    mRvVideosList.setVisibility(View.GONE);
                    return;
                }
            } else {
                mSrl.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        if (mLlEmpty.getVisibility() != View.GONE)
            mLlEmpty.setVisibility(View.GONE);
        if (mRvVideosList.getVisibility() != View.VISIBLE)
            mRvVideosList.setVisibility(View.VISIBLE);
        if (isRefresh) {
            videos.clear();
            mSrl.finishRefresh();
            mSrl.setNoMoreData(false);
        } else {
            mSrl.finishLoadMore();
        }
        videos.addAll(_videos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when the list screen was opened.
        if (requestCode == 10011) {
            // A like is submitted only when a user id exists and extraParams holds entries;
            // clearing them means the next result does nothing unless new entries are added.
            if (AppUtils.hasUserId() && GlobalConfiguration.extraParams.size() > 0) {
                mPresenter.submitLike();
                GlobalConfiguration.extraParams.clear();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class returns; they stay usable until
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the next onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_empty)
    public void onViewClicked() {
        // Tapping the empty panel closes the host activity and opens MainActivity.
        getActivity().finish();
        //跳转到首页
        com.jess.arms.utils.ArmsUtils.startActivity(MainActivity.class);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible reloads page 1 as a refresh; the null check skips calls that arrive
            // before injection has set mPresenter.
            if (mPresenter != null) {
                page = 1;
                mPresenter.dispatchLoad(category, type, page, true);
            }
        }
    }

}
