/*
 * Exercises VideoDetailsActivity opened for task "t1": the title, player and web page it loads,
 * fullscreen and small-window playback, and the JsBridge the page reaches through the "contact"
 * interface. setUp sets userId, builds the activity with the ID and come_from extras, and waits
 * for the player to get its URL, so every test starts with the details loaded. play() clicks the
 * player's last child and waits until getCurrentState() returns 2. Further tests cover a download
 * whose server breaks off mid-body, an unknown task id, and a bridge call made from a thread other
 * than the main thread.
 */
package com.syrania.jrsp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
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
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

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
    /**
     * Both fields are rebuilt by setUp before every test.
     */
    private VideoDetailsActivity activity;
    private LandLayoutVideo player;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void setUp() {
        // userId is set before the activity is built, so any request made during creation already
        // carries it.
        GlobalConfiguration.userId = "1001";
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
        // The URL is passed as the assertion message so that a failure shows it; taskid=t1 comes
        // from the ID extra.
        assertTrue(page, page.contains("tp=front/task") && page.contains("&taskid=t1"));
    }

    @Test
    public void fullscreenAndBackOutOfIt() {
        play();
        StandIn.click(player.getFullscreenButton());
        assertNotNull(player.getFullWindowPlayer());
        // The first back only leaves fullscreen and the activity stays open; the second back
        // finishes it.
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
        // The child count of the content frame is taken before collapsing; collapsing while
        // playing is expected to add exactly one view there.
        int before = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
        // animate is false, so the bar collapses at once rather than over an animation.
        bar.setExpanded(false, false);
        StandIn.await(() -> ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == before + 1);
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tv_subtitle)).getText().toString());

        StandIn.click(activity.findViewById(R.id.tv_subtitle));
        // A click on the subtitle opens MicroVideoActivity.
        Intent tasks = shadowOf(activity).getNextStartedActivity();
        assertEquals(MicroVideoActivity.class.getName(), tasks.getComponent().getClassName());
    }

    @Test
    public void pageBridgeOpensToastsBindsSharesAndDownloads() {
        // The bridge object is the one the WebView registered under the name "contact".
        JsBridge bridge = (JsBridge) shadowOf((WebView) activity.findViewById(R.id.wv_content)).getJavascriptInterface("contact");

        // A route other than tp=index/index is expected to open WebActivity with the route inside
        // its url extra.
        bridge.controller_jump("tp=front/video&op=sub&ID=9");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("tp=front/video&op=sub&ID=9"));

        bridge.showToast("你好");
        StandIn.await(() -> "你好".equals(ShadowToast.getTextOfLatestToast()));

        bridge.third_login("4");
        StandIn.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // With "4" as the last argument the share sheet has one item; the null-argument test below
        // expects four.
        bridge.common_share("标题", "内容", "http://x/page", "http://x/a.png", "7", "4");
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, sheet.getItems().length);
        sheet.clickOnItem(0);
        StandIn.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // The download is expected to end with a toast, one file under DCIM/camera and its
        // progress dialog dismissed.
        bridge.app_load_video(System.getProperty("jrsp.baseUrl") + "files/v1.mp4");
        StandIn.await(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "camera");
        assertEquals(1, camera.listFiles().length);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // The tp=index/index route is expected to finish the activity.
        bridge.controller_jump("tp=index/index");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageKeepsOtherSitesOutsideAndSharesToAllWhenNoneNamed() {
        WebView page = activity.findViewById(R.id.wv_content);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // keepsOut is expected to be false for a page under jrsp.webUrl and true for any other
        // host, whose URL is then started as the data of an outside Intent.
        assertTrue(!StandIn.keepsOut(page, System.getProperty("jrsp.webUrl") + "index.php?tp=front/task"));
        assertTrue(StandIn.keepsOut(page, "http://elsewhere.example/page"));
        assertEquals("http://elsewhere.example/page", shadowOf(activity).getNextStartedActivity().getDataString());

        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("contact");
        // A null last argument is expected to offer all four share targets.
        bridge.common_share("标题", "内容", "http://x/page", "http://x/a.png", "7", null);
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(4, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    }

    /** A server that announces 100000 bytes, sends 10 and hangs up half a second later, each time it is asked. */
    private static String brokenDownload() throws IOException {
        // Port 0 lets the system choose a free port, the backlog is 50, and the socket binds to
        // loopback only.
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Serves clients one at a time, forever. For each it reads the request headers, claims
        // 100000 bytes but sends 10, waits 500 ms, and then try-with-resources closes the
        // connection, so the body ends short. The loop returns only when an IOException or an
        // interrupt occurs.
        Thread server = new Thread(() -> {
            while (true) {
                try (Socket client = socket.accept()) {
                    InputStream request = client.getInputStream();
                    // Each byte is shifted into last, so older bytes fall out of the int and last
                    // always holds the four most recent bytes. It equals 0x0D0A0D0A once CR LF CR
                    // LF, the blank line ending HTTP request headers, has been read. Reading also
                    // stops at end of stream.
                    for (int c, last = 0; (c = request.read()) != -1 && (last = last << 8 | c) != 0x0D0A0D0A; ) {
                    }
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n0123456789".getBytes());
                    Thread.sleep(500);
                } catch (IOException | InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon, the endless accept loop cannot keep the JVM alive after the tests finish.
        server.setDaemon(true);
        server.start();
        // The server never reads the path, so /clip.mp4 only gives the URL a video-like name.
        return "http://127.0.0.1:" + socket.getLocalPort() + "/clip.mp4";
    }

    @Test
    public void aDownloadThatBreaksOffFreesTheScreen() throws Exception {
        JsBridge bridge = (JsBridge) shadowOf((WebView) activity.findViewById(R.id.wv_content)).getJavascriptInterface("contact");
        bridge.app_load_video(brokenDownload());
        // A progress dialog must first appear and then be dismissed once the body ends short,
        // followed by the failure toast.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("视频下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullscreenBeforeTheDetailsAndBackFromThePageThread() throws Exception {
        // An activity for the unknown id "none", built without come_from, is expected to toast and
        // then survive a fullscreen click before any details exist.
        VideoDetailsActivity unknown = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("ID", "none")).setup().get();
        StandIn.await(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.click(((LandLayoutVideo) unknown.findViewById(R.id.detail_player)).getFullscreenButton());

        play();
        StandIn.click(player.getFullscreenButton());
        JsBridge bridge = (JsBridge) shadowOf((WebView) activity.findViewById(R.id.wv_content)).getJavascriptInterface("contact");
        // An exception on another thread would not fail the test, so it is caught and handed back
        // through this array.
        Throwable[] failure = new Throwable[1];
        // The bridge call runs on a plain thread, as page calls do; whatever it posts to the main
        // thread runs when the looper idles after join.
        Thread pageThread = new Thread(() -> {
            try {
                bridge.controller_jump("tp=index/index");
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        pageThread.start();
        pageThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure[0]);
        // The tp=index/index route is expected to have closed the fullscreen window without
        // throwing.
        assertNull(player.getFullWindowPlayer());
    }
}
