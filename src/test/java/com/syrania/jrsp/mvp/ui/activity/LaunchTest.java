/*
 * Drives the launch flow under Robolectric: WelcomeActivity hands off to SplashActivity's guide on
 * the first run and to MainActivity afterwards. It also covers MainActivity's tab switching,
 * refused permissions, the ad screen and the double-back exit. launch() grants permissions, builds
 * WelcomeActivity, waits until it has started something and returns that Intent, so a test can
 * build the next activity from it. Preferences and GlobalConfiguration statics persist within one
 * test, which is why a second launch() in the same test is expected to take the MainActivity
 * route. StandIn.start runs once per class, before any test.
 */
package com.syrania.jrsp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.mvp.model.entity.Ads;
import com.syrania.jrsp.mvp.ui.fragment.DiscoverFragment;
import com.syrania.jrsp.mvp.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    /**
     * Grants the same three permissions that refusedPermissionsShowTheMessageAndStay refuses; call
     * it before WelcomeActivity is built.
     */
    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the Intent WelcomeActivity started and removes it from the shadow's queue, asserting
     * along the way that WelcomeActivity is finishing.
     */
    private static Intent launch() {
        grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity on the
        // return line still finds it and consumes it.
        StandIn.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideThenMain() {
        Intent next = launch();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // launch() is expected to have filled GlobalConfiguration.appVersion by now.
        assertEquals("1.0", GlobalConfiguration.appVersion);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        ViewPager pager = splash.findViewById(R.id.vp_guide);
        View enter = splash.findViewById(R.id.btn_toMain);
        // The guide has three pages and the enter button stays GONE until the last page, index 2,
        // is current.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        // smoothScroll is false, so the page changes at once and the visibility check right after
        // sees the new state.
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        StandIn.click(enter);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunOpensMainWithDiscoverAndSwitchesTabs() {
        // The first call takes the first-run route and the second reaches MainActivity.
        launch();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_buttons);
        // The Discover tab is checked by default and its fragment fills fl_container.
        assertEquals(R.id.rb_discover, tabs.getCheckedRadioButtonId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof DiscoverFragment);

        StandIn.click(((RadioButton) main.findViewById(R.id.rb_mine)));
        // Idling the main looper lets the fragment change started by the tab click run before the
        // fragments are inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().getFragments());
        boolean mineShown = false;
        // The switch is expected to hide DiscoverFragment rather than remove it; if no
        // MineFragment is present, mineShown stays false and the final assertion fails.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mineShown = !fragment.isHidden();
            } else if (fragment instanceof DiscoverFragment) {
                assertTrue(fragment.isHidden());
            }
        }
        assertTrue(mineShown);
    }

    @Test
    public void refusedPermissionsShowTheMessageAndStay() {
        // No permissions are granted here, so the request is answered through the fragment
        // registered under the "RxPermissions" tag.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        android.app.Fragment asker = welcome.getFragmentManager().findFragmentByTag("RxPermissions");
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Every entry in refused is PERMISSION_DENIED, one per asked permission, and the result is
        // fed to the fragment directly.
        asker.onRequestPermissionsResult(42, asked, refused);
        StandIn.await(() -> welcome.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("如果需要，请前往设置打开相关权限",
                ((android.widget.TextView) welcome.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // The only activity started is the system permission request, and the null check on the
        // next line confirms nothing else was queued after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(welcome).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    /**
     * Builds WelcomeActivity with an ad already saved under "ads_bean". The picture URL is the
     * jrsp.baseUrl system property plus picture, and Gson turns the JSON literal into an
     * Ads.DataBean before it is stored.
     */
    private static WelcomeActivity welcomeWithAd(String picture) {
        grantPermissions();
        PrefsHelper.putObject(RuntimeEnvironment.getApplication(), "ads_bean", new com.google.gson.Gson().fromJson(
                "{\"first_id\": \"1\", \"pic\": \"" + System.getProperty("jrsp.baseUrl") + picture + "\"}", Ads.DataBean.class));
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void anAdWithoutItsPictureGoesOnAndBackDuringAnAdLeaves() {
        // The picture at files/none.png cannot be loaded, so WelcomeActivity is expected to move
        // on and finish anyway.
        WelcomeActivity broken = welcomeWithAd("files/none.png");
        StandIn.await(() -> shadowOf(broken).peekNextStartedActivity() != null);
        assertTrue(broken.isFinishing());
        // Drains the started Intent so it cannot mix with anything the next activity starts.
        shadowOf(broken).getNextStartedActivity();

        WelcomeActivity shown = welcomeWithAd("files/cover1.png");
        StandIn.await(() -> shown.findViewById(R.id.tv_click_jump_ads).getVisibility() == View.VISIBLE);
        // Back is pressed while the ad is showing; after four seconds of main-looper time, nothing
        // is expected to have been started.
        shown.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(null, shadowOf(shown).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesMain() {
        // Built without an Intent and without permissions, since only the back handling is under
        // test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("再按一次返回键退出应用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The first back only shows the toast; no looper time passes before the second press, so
        // it falls inside the two-second window and finishes.
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
