/*
 * Launch screen that registers the device for push and then either shows a cached ad with a
 * three-second skip countdown or waits two seconds. It then moves on to SplashActivity on the
 * first run and MainActivity after that. initData hands control to the presenter, whose call to
 * startDownload runs initPush and loadAdsOrSkip on the UI thread. The ad path inflates a ViewStub,
 * reports an impression, loads the picture through Glide into bitmapTarget, and only then starts
 * the countdown. Every exit goes through navigateToHome or openAdsPage, and both finish this
 * activity.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.component.DaggerWelcomeComponent;
import com.syrania.jrsp.di.WelcomeModule;
import com.syrania.jrsp.mvp.contract.DownloadContract;
import com.syrania.jrsp.mvp.model.entity.Ads;
import com.syrania.jrsp.mvp.presenter.WelcomePresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashSet;
import java.util.Set;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements DownloadContract.DownloadView {

    private TextView skipButton;
    private ImageView adsImage;
    /**
     * Copied from the cached ad bean in showAds; firstId is the value sent by both report calls.
     */
    private String firstId, adsUrl, adsType;
    /**
     * Created in startCountDown before the picture loads but started only in onResourceReady; it
     * stays null when no ad is shown, hence the check in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Draws the decoded bitmap into adsImage, then reveals the skip button and starts the
     * countdown, so the timer runs only while a picture is on screen.
     */
    private SimpleTarget<Bitmap> bitmapTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Glide.with(WelcomeActivity.this)
                    .load(resource)
                    .into(adsImage);
            skipButton.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // No picture to show: go on at once.
            navigateToHome();
        }
    };

    private void showAds(Ads.DataBean dataBean) {
        ViewStub viewStub = findViewById(R.id.vs_stub);
        // Inflating removes the stub from the layout, so showAds must run at most once per
        // activity.
        View content = viewStub.inflate();
        content.setVisibility(View.VISIBLE);
        adsImage = findViewById(R.id.iv_ads_pic);
        skipButton = findViewById(R.id.tv_click_jump_ads);
        firstId = dataBean.getFirst_id();
        String adsPic = dataBean.getPic();
        adsUrl = dataBean.getUrl();
        adsType = dataBean.getType();
        // The timer has to exist before the Glide load below, because onResourceReady calls
        // countDownTimer.start().
        startCountDown();
        reportLookFirst();

        Glide.with(this)
                .asBitmap()
                .load(adsPic)
                .into(bitmapTarget);
        // Tapping the ad reports the open before leaving for the ad page.
        adsImage.setOnClickListener(v -> {
            reportOpenFirst();
            openAdsPage(adsUrl, adsType);
        });
        skipButton.setOnClickListener(v -> {
            // Cancelling first keeps onFinish from navigating a second time.
            countDownTimer.cancel();
            navigateToHome();
        });
    }

    private void openAdsPage(String url, String type) {
        // Stops the timer so it cannot navigate as well; MainActivity receives the ad's url and
        // type as extras.
        countDownTimer.cancel();
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        intent.putExtra("ads_url", url);
        intent.putExtra("ads_type", type);
        startActivity(intent);
        finish();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerWelcomeComponent
                .builder()
                .appComponent(appComponent)
                .welcomeModule(new WelcomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public RxPermissions getPermissions() {
        // Returns a new RxPermissions on every call.
        return new RxPermissions(this);
    }

    @Override
    public void startDownload() {
        // Posted to the UI thread because the ad path inflates views and builds a CountDownTimer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPush();
                loadAdsOrSkip();
            }
        });
    }

    private void initPush() {
        // userId serves as both the alias and the only tag. parseInt throws NumberFormatException
        // when pushSequence is not a decimal integer, and both requests use the same sequence
        // number.
        Set<String> tags = new HashSet<>();
        tags.add(GlobalConfiguration.userId);
        JPushInterface.setAlias(this, Integer.parseInt(GlobalConfiguration.pushSequence), GlobalConfiguration.userId);
        JPushInterface.setTags(this, Integer.parseInt(GlobalConfiguration.pushSequence),
                tags);
    }

    private void loadAdsOrSkip() {
        Ads.DataBean adsBean = getCachedAds();
        if (adsBean == null) {
            // With no cached ad, a plain thread sleeps 2000 ms and then navigates on the UI
            // thread. It is never cancelled; the isFinishing check in navigateToHome stops it if
            // the user has already left, and an interrupt only prints the trace.
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(WelcomeActivity.this::navigateToHome);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        } else {
            showAds(adsBean);
        }
    }

    private void reportLookFirst() {
        // The two report methods differ only in the requestOp they write into the shared
        // GlobalConfiguration before calling submitFirstId.
        GlobalConfiguration.requestPath = "api/index";
        GlobalConfiguration.requestOp = "look_first";
        mPresenter.submitFirstId(firstId);
    }

    private void reportOpenFirst() {
        GlobalConfiguration.requestPath = "api/index";
        GlobalConfiguration.requestOp = "open_first";
        mPresenter.submitFirstId(firstId);
    }

    private void startCountDown() {
        // Runs 3000 ms with a tick every 1000 ms. onTick shows whole seconds left by integer
        // division, so 2998 ms shows "2s", and onFinish navigates home.
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                skipButton.setText(l / 1000 + "s 跳过");
            }

            @Override
            public void onFinish() {
                navigateToHome();
            }
        };
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Everything else in this screen waits on the presenter calling startDownload.
        mPresenter.requestPermissionsAndInit();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Keeps a running countdown from calling navigateToHome after destruction.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showNotice(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    private Ads.DataBean getCachedAds() {
        // A missing key gives null, which leads to the two-second wait; any stored object is cast
        // to Ads.DataBean.
        Object cachedAds = PrefsHelper.getObject(getApplicationContext(), "ads_bean");
        return cachedAds == null ? null : (Ads.DataBean) cachedAds;
    }

    private void navigateToHome() {
        if (isFinishing()) { // left already, e.g. by back
            return;
        }
        Class target = MainActivity.class;
        // A true first_in_app flag sends the user to SplashActivity once and then clears the flag,
        // so later launches go straight to MainActivity.
        if (PrefsHelper.getBoolean(this, "first_in_app")) {
            target = SplashActivity.class;
            PrefsHelper.putValue(this, "first_in_app", false);
        }
        com.jess.arms.utils.ArmsUtils.startActivity(target);
        finish();
    }
}
