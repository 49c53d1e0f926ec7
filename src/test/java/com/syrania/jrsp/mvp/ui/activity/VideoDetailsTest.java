package com.syrania.jrsp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.JsBridge;
import com.syrania.jrsp.mvp.ui.widget.LandLayoutVideo;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {
    private VideoDetailsActivity activity;
    private LandLayoutVideo player;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void setUp() {
        GlobalConfiguration.configValueA = "1001";
        activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("ID", "t1").putExtra("come_from", "1")).setup().get();
        player = activity.findViewById(R.id.detail_player);
        StandIn.await(() -> player.getUrl() != null);
    }

    private void play() {
        StandIn.click(player.getChildAt(player.getChildCount() - 1));
        StandIn.await(() -> player.getCurrentState() == 2);
    }

    @Test
    public void detailsLoadThePlayerTitleAndPage() {
        assertEquals("拍一段街舞", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(player.getUrl().endsWith("files/v2.mp4"));
        assertEquals("拍一段街舞", player.getTitleTextView().getText().toString());
        String page = shadowOf((WebView) activity.findViewById(R.id.wv_content)).getLastLoadedUrl();
        assertTrue(page, page.contains("tp=front/task") && page.contains("&taskid=t1"));
    }

    @Test
    public void fullscreenAndBackOutOfIt() {
        play();
        StandIn.click(player.getFullscreenButton());
        assertNotNull(player.getFullWindowPlayer());
        activity.onBackPressed();
        assertNull(player.getFullWindowPlayer());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collapsedBarPlaysInASmallWindowAndSubtitleOpensTasks() {
        play();
        AppBarLayout bar = activity.findViewById(R.id.app_bar);
        int before = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
        bar.setExpanded(false, false);
        StandIn.await(() -> ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == before + 1);
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());

        StandIn.click(activity.findViewById(R.id.tv_subtitle));
        Intent tasks = shadowOf(activity).getNextStartedActivity();
        assertEquals(MicroVideoActivity.class.getName(), tasks.getComponent().getClassName());
    }

    @Test
    public void pageBridgeOpensToastsBindsSharesAndDownloads() {
        JsBridge bridge = (JsBridge) shadowOf((WebView) activity.findViewById(R.id.wv_content)).getJavascriptInterface("contact");

        bridge.controller_jump("tp=front/video&op=sub&ID=9");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("tp=front/video&op=sub&ID=9"));

        bridge.showToast("你好");
        StandIn.await(() -> "你好".equals(ShadowToast.getTextOfLatestToast()));

        bridge.third_login("4");
        StandIn.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        bridge.common_share("标题", "内容", "http://x/page", "http://x/a.png", "7", "4");
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, sheet.getItems().length);
        sheet.clickOnItem(0);
        StandIn.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        bridge.app_load_video(System.getProperty("jrsp.baseUrl") + "files/v1.mp4");
        StandIn.await(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "camera");
        assertEquals(1, camera.listFiles().length);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        bridge.controller_jump("tp=index/index");
        assertTrue(activity.isFinishing());
    }
}
