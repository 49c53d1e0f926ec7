/*
 * Shows a swipeable guide of full-screen images with a row of indicator dots and a button that
 * leads to MainActivity. onCreate sets the layout and binds views, then initViewPager styles the
 * status bar. It builds one page image and one dot per entry in guideImageIds and hands the images
 * to the pager adapter. The scroll listener keeps the highlighted dot and the button's visibility
 * in step with the page on screen, showing the button only on the last page.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.jrsp.R;
import com.syrania.jrsp.mvp.ui.adapter.ImagePagerAdapter;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;

/**
 * 引导页
 */
public class SplashActivity extends Activity {
  @BindView(R.id.vp_guide)
  ViewPager mVpGuide;
  @BindView(R.id.ll_indicator)
  LinearLayout mLlIndicator;
  @BindView(R.id.btn_toMain)
  Button mBtnToMain;
  private ArrayList<ImageView> guideImages = new ArrayList<>();
  private ArrayList<ImageView> indicatorImages = new ArrayList<>();
  /**
   * Its length fixes the number of pages and dots and the last-page index. The two view lists are
   * filled from it in the same order.
   */
  private Integer[] guideImageIds = new Integer[]{R.mipmap.slide1, R.mipmap.slide2, R.mipmap.slide3};
  private ImagePagerAdapter adapter;

  private void initGuideImages() {
    for (int i = 0; i < guideImageIds.length; i++) {
      ImageView imageView = new ImageView(this);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setImageResource(guideImageIds[i]);
      guideImages.add(imageView);
    }
  }

  private void initIndicator() {
    for (int i = 0; i < guideImageIds.length; i++) {
      ImageView imageView = new ImageView(this);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // The first dot starts checked because the pager opens on page 0.
      imageView.setImageResource(i == 0 ? R.mipmap.point_checked : R.mipmap.point_unchecked);
      // Sizes and margin are in pixels, so the dots look smaller on denser screens.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
      layoutParams.setMargins(0, 0, 10, 0);
      mLlIndicator.addView(imageView, layoutParams);
      indicatorImages.add(imageView);
    }
  }

  public void initViewPager() {
    getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    // API 21 and up gets a transparent status bar and API 19 a translucent one; other levels keep
    // the default.
    if (Build.VERSION.SDK_INT >= 21) {
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT == 19) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    initGuideImages();
    initIndicator();
    adapter = new ImagePagerAdapter(guideImages);
    mVpGuide.setAdapter(adapter);
    mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost page on screen and updates on every scroll frame, so the dot and
        // button track it rather than the selected page.
        for (int i = 0; i < guideImageIds.length; i++) {
          if (position == i) {
            indicatorImages.get(i).setImageResource(R.mipmap.point_checked);
          } else {
            indicatorImages.get(i).setImageResource(R.mipmap.point_unchecked);
          }
        }
        // With three images the last index is 2, so the button appears only while page 2 is the
        // leftmost page on screen.
        if (position == guideImageIds.length - 1)
          mBtnToMain.setVisibility(View.VISIBLE);
        else
          mBtnToMain.setVisibility(View.GONE);
      }

      @Override
      public void onPageSelected(int position) {
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    ButterKnife.bind(this);
    // Called after binding because it uses mLlIndicator, mVpGuide and, from its listener,
    // mBtnToMain.
    initViewPager();
  }

  @OnClick(R.id.btn_toMain)
  public void onViewClicked() {
    ArmsUtils.startActivity(MainActivity.class);
    // Finishing removes the guide from the back stack, so pressing back from MainActivity does not
    // return here.
    finish();
  }
}
