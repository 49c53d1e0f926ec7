/*
 * Hosts the home screen's three tabs: a radio group at the bottom picks one of three fragments.
 * Each fragment is added to fl_container the first time it is shown, and after that it is only
 * hidden and shown. initData lays the window out under a transparent status bar, fills the
 * fragment list, installs the check listener and then checks the middle button, which runs the
 * listener and shows the first fragment. currentTabIndex, previousTabIndex and currentFragment are
 * shared by the listener, updateTabIcons and switchFragment. Callbacks from the fragments resize a
 * bottom spacer or jump to the first tab. Two back presses within two seconds leave the screen.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.listener.PageStateListener;
import com.syrania.jrsp.app.listener.RefreshListener;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.di.component.DaggerMainComponent;
import com.syrania.jrsp.di.MainModule;
import com.syrania.jrsp.mvp.contract.ServiceContract;
import com.syrania.jrsp.mvp.presenter.MainPresenter;
import com.syrania.jrsp.mvp.ui.fragment.DiscoverFragment;
import com.syrania.jrsp.mvp.ui.fragment.MessageFragment;
import com.syrania.jrsp.mvp.ui.fragment.MineFragment;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;

/**
 * 主页
 **/
public class MainActivity extends BaseActivity<MainPresenter> implements RefreshListener, PageStateListener, ServiceContract.ServiceView {


    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.rg_buttons)
    RadioGroup mRgButtons;
    @BindView(R.id.rl_relativelayout)
    RelativeLayout mRlRelativelayout;
    @BindView(R.id.space)
    View mSpace;


    /**
     * Tab fragments are kept in radio-button order: 0 messages, 1 discover, 2 mine. The listener
     * and other methods read this list by those fixed indexes.
     */
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * Fragment now on screen. It is null until the first tab is checked, which is why
     * switchFragment accepts a null old fragment.
     */
    private BaseFragment currentFragment;
    /**
     * -1 means no tab has been picked yet. updateTabIcons ignores any index outside 0..2, so the
     * first selection clears no earlier marker.
     */
    private int currentTabIndex = -1;
    private int previousTabIndex = -1;


    /**
     * Time of the back press that showed the exit hint, in milliseconds from
     * System.currentTimeMillis. It starts at 0, so the first press always only shows the hint.
     */
    private long lastBackPressTime;


    /**
     * Only returns the layout id for the base activity to inflate; no view work is done here.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component from the app component and a MainModule wrapping this
        // activity, then injects this activity's fields.
        DaggerMainComponent.builder().appComponent(appComponent).mainModule(new MainModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets content draw behind the status bar while keeping a stable layout; the version
        // branch below then makes the bar itself see-through.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // setStatusBarColor exists only from Lollipop on, so KitKat gets a translucent status
            // bar flag instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The list must be filled and the listener installed before the check below, because
        // checking fires the listener, which calls tabFragments.get(currentTabIndex).
        initTabFragments();
        setupTabListener();
        //默认选中发现页
        ((RadioButton) mRgButtons.getChildAt(1)).setChecked(true);

    }

    /**
     * In one committed transaction, hides the old fragment and then adds the new one to
     * fl_container on first use or shows it again. When old and new are the same object nothing is
     * committed. currentFragment is set before the commit so the next switch hides the right
     * fragment.
     */
    private void switchFragment(BaseFragment oldFragment, BaseFragment newFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (oldFragment != newFragment) {
            currentFragment = newFragment;
            if (oldFragment != null) {
                fragmentTransaction.hide(oldFragment);
            }
            if (!newFragment.isAdded()) {
                if (newFragment == null) {return;}
                fragmentTransaction.add(R.id.fl_container, newFragment).commit();
            } else {
                if (newFragment == null) {return;}
                fragmentTransaction.show(newFragment).commit();
            }
        }
    }


    /**
     * 初始化Tab页对应的Fragment集合. 消息, 发现, 我的
     */
    private void initTabFragments() {
        tabFragments.add(MessageFragment.newInstance());
        tabFragments.add(DiscoverFragment.newInstance());
        tabFragments.add(MineFragment.newInstance());
    }

    /**
     * 更新Tab图标. 消息, 发现, 我的
     */
    private void updateTabIcons() {
        // The tab count is fixed at three. The selected button gets shape_main_checked as its
        // bottom drawable and the previous button's drawables are cleared. For example, moving
        // from 1 to 2 marks button 2 and clears button 1.
        int tabCount = 3;
        if (currentTabIndex >= 0 && currentTabIndex <= tabCount - 1) {
            Drawable selectedDrawable = getResources().getDrawable(R.drawable.shape_main_checked);
            // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
            // minimum size first, or it would not appear.
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
            ((RadioButton) mRgButtons.getChildAt(currentTabIndex)).setCompoundDrawables(null, null, null, selectedDrawable);

            if (previousTabIndex >= 0 && previousTabIndex <= tabCount - 1)
                ((RadioButton) mRgButtons.getChildAt(previousTabIndex)).setCompoundDrawables(null, null, null, null);
        }

    }


    /**
     * 初始化点击事件和选中状态的处理
     */
    public void setupTabListener() {

        mRgButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Saved before the new index is chosen so updateTabIcons can clear the old tab's
                // marker.
                previousTabIndex = currentTabIndex;
                switch (checkedId) {
                    case R.id.rb_message:
                        currentTabIndex = 0;
                        break;
                    case R.id.rb_discover:
                        currentTabIndex = 1;
                        break;
                    case R.id.rb_mine:
                        currentTabIndex = 2;
                        break;
                }
                updateTabIcons();
                // Example: checking rb_mine while on discover sets previousTabIndex 1 and
                // currentTabIndex 2, then shows tabFragments.get(2) and hides the discover
                // fragment.
                switchFragment(currentFragment, tabFragments.get(currentTabIndex));
            }
        });
    }

    /**
     * The cast depends on initTabFragments putting DiscoverFragment in slot 1. It is called only
     * on exit, from onBackPressed.
     */
    private void refreshDiscoverFragment() {
        ((DiscoverFragment) tabFragments.get(1)).releaseVideoPlayer();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reached again with a new intent, the fragment list and listener are
        // set up again. The tab named by the "current_page" extra is then checked, defaulting to 1
        // (discover). That extra is used directly as a child index of the radio group, so only 0,
        // 1 or 2 name a button.
        initTabFragments();
        setupTabListener();
        RadioButton radioButton;
        if (intent != null) {
            int page = intent.getIntExtra("current_page", 1);
            radioButton = (RadioButton) mRgButtons.getChildAt(page);
        } else {
            radioButton = (RadioButton) mRgButtons.getChildAt(1);
        }
        radioButton.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 1681 and non-null data is passed on, and only to the fragment at
        // index 2. The guard returns when the list holds fewer than three entries or that slot is
        // null.
        if (resultCode == 1681 && data != null) {
            if (tabFragments == null || tabFragments.size() < 3 || tabFragments.get(2) == null) {
                return;
            }
            BaseFragment fragment = tabFragments.get(2);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNotice(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onShow() {
        /* 显示底部占位视图 */
        ViewGroup.LayoutParams params = mSpace.getLayoutParams();
        // Makes the spacer as tall as the bottom radio group and gives it the base color, so
        // content above is not covered by the tab bar. onHide sets it back to zero height and a
        // transparent color. getHeight is 0 until the group has been laid out.
        params.height = mRgButtons.getHeight();
        mSpace.setLayoutParams(params);
        mSpace.setBackgroundColor(this.getResources().getColor(R.color.colorBase));
    }

    @Override
    public void onHide() {
        /* 隐藏底部占位视图 */
        ViewGroup.LayoutParams params = mSpace.getLayoutParams();
        params.height = 0;
        mSpace.setLayoutParams(params);
        mSpace.setBackgroundColor(this.getResources().getColor(R.color.aliyun_transparent));
    }

    @Override
    public void hideProgress() {

    }

    /**
     * 切换到第一个Tab
     */
    @Override
    public void onDone() {
        ((RadioButton) mRgButtons.getChildAt(0)).setChecked(true);
    }


    /**
     * 双击退出函数
     */
    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart exit: the discover video player is released and
        // localVideoIdNum is saved under "local_video_id_num" before the default back handling.
        // Otherwise a hint is shown and the press time is recorded. Presses at 10000 and 11500
        // exit; presses at 10000 and 12500 only show the hint again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) < 2000) {
            refreshDiscoverFragment();
            PrefsHelper.putValue(this, "local_video_id_num", GlobalConfiguration.localVideoIdNum);
            super.onBackPressed();
        } else {
            com.jess.arms.utils.ArmsUtils.makeText(getApplicationContext(), "再按一次返回键退出应用");
            lastBackPressTime = currentTime;
        }
    }
}
