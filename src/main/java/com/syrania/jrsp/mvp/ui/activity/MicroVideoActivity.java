/*
 * Shows a pager of video lists whose kind comes from the "type" extra. "1" gives a task screen
 * with four tabs; "2" gives a liked-videos screen with one page and the tab strip hidden. onCreate
 * and onNewIntent store the type. initViews then builds the titles, one VideoTaskFragment per
 * title, and an adapter joined to the tab layout and pager. Without a type nothing is built and
 * the screen stays empty.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.ui.fragment.VideoTaskFragment;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.widget.autolayout.AutoTabLayout;

import java.util.ArrayList;

/**
 * 视频任务 / 喜欢 列表页
 */
public class MicroVideoActivity extends FragmentActivity {


    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.atl)
    AutoTabLayout mAtl;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    private AdapterViewPager pagerAdapter;
    //标题
    private String[] tabTitles;
    //把fragment放入到ArrayList中
    private ArrayList<Fragment> pageFragments = new ArrayList<>();

    /**
     * Only "1" and "2" get their own titles and pages. initViews treats any other value like "2"
     * for the heading and tab visibility.
     */
    private String videoType; // 传递过来的小视频类型


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_video);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // An absent intent or an empty type ends setup here, leaving title, tabs and pager
        // unfilled.
        if (intent == null) return;
        videoType = intent.getStringExtra("type");
        if (TextUtils.isEmpty(videoType)) return;
        initViews();

    }


    /**
     * The screen is single in its task, so a return from a page above it lands on the open list.
     * A list of another type asked for from above is built in its place; no type keeps the list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type) || type.equals(videoType)) return;
        setIntent(intent);
        videoType = type;
        // A fresh list is needed because initPageFragments only appends. Reusing the old list
        // would keep the previous type's pages ahead of the new ones.
        pageFragments = new ArrayList<>();
        initViews();
    }

    private void initViews() {

        // The steps depend on each other: titles first, then fragments built from them, then the
        // adapter over both.
        if ("1".equals(videoType)) {
            mTvTitle.setText("视频任务");
            mAtl.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("喜欢");
            mAtl.setVisibility(View.GONE);
        }
        //初始化标题
        initTabTitles();
        //初始化每个页卡锁定的Fragment
        initPageFragments();
        //初始化适配器
        pagerAdapter = new AdapterViewPager(getSupportFragmentManager(), pageFragments, tabTitles);
        //关联AutoTabLayout
        mAtl.setupWithViewPager(mViewPager);
        //适配器
        mViewPager.setAdapter(pagerAdapter);
        //设置缓存
        mViewPager.setOffscreenPageLimit(3);

    }

    /**
     * 初始化标题
     */
    private void initTabTitles() {
        if ("1".equals(videoType)) { // 视频任务
            tabTitles = new String[]{"待领取", "进行中", "待审核", "已结束"};
        } else if ("2".equals(videoType)) { // 喜欢
            tabTitles = new String[]{"视频"};
        }
    }

    /**
     * 初始化每个页卡锁定的Fragment
     */
    private void initPageFragments() {
        // No titles exist for any type other than "1" or "2", and then no pages are added.
        if (tabTitles == null) return;
        if ("1".equals(videoType)) { // 视频任务
            for (int i = 0; i < tabTitles.length; i++) {
                // Task pages receive the arguments "", "1", "2" and "3" for tabs 0 to 3: the first
                // tab passes an empty string and the rest pass their index.
                pageFragments.add(VideoTaskFragment.newInstance(i == 0 ? String.valueOf("") : String.valueOf(i), videoType));
            }
        } else { // 喜欢
            for (int i = 0; i < tabTitles.length; i++) {
                // Liked pages receive 1-based arguments; with the single title that is "1".
                pageFragments.add(VideoTaskFragment.newInstance(String.valueOf(i + 1), videoType));
            }
        }


    }


    @OnClick(R.id.iv_go_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on only for type "2" and request code 10011, and then to the first
        // page, which is the only page that type builds.
        if (videoType.equals("2") && requestCode == 10011) {
            Fragment fragment = null;
            fragment = pageFragments.get(0);

            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
