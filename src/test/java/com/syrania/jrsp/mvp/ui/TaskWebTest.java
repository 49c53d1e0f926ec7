/*
 * Drives the task lists, search, task submission and the web screen under Robolectric, against
 * whatever StandIn.start brings up once for the class. Each test builds an activity, acts through
 * its views or through the page's JsBridge, and checks started intents, toasts, adapter counts or
 * saved files. GlobalConfiguration is static and shared, so setUp resets userId and extraParams
 * before every test. Loads finish asynchronously, so tests wait on StandIn.await conditions. They
 * idle the main looper before reading view holders, because the RecyclerView only has bound rows
 * after a layout pass.
 */
package com.syrania.jrsp.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.JsBridge;
import com.syrania.jrsp.mvp.ui.activity.MainActivity;
import com.syrania.jrsp.mvp.ui.activity.MicroVideoActivity;
import com.syrania.jrsp.mvp.ui.activity.NomalVideoListActivity;
import com.syrania.jrsp.mvp.ui.activity.SearchActivity;
import com.syrania.jrsp.mvp.ui.activity.SubmitTaskActivity;
import com.syrania.jrsp.mvp.ui.activity.VideoDetailsActivity;
import com.syrania.jrsp.mvp.ui.activity.WebActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Task lists, search, task submission and the web screen with its page bridge. */
@RunWith(RobolectricTestRunner.class)
public class TaskWebTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void setUp() {
        // Tests and the screens they drive read this static field, and some tests change it, so
        // each test starts again from user "1001".
        GlobalConfiguration.userId = "1001";
        // The likes test fills extraParams and expects the screen to empty it, so a leftover entry
        // would break that count.
        GlobalConfiguration.extraParams.clear();
    }

    /** The list of the page that the tabs show. */
    private static RecyclerView visibleList(MicroVideoActivity activity) {
        // Both callers poll this helper inside await, so it must tolerate a page that is not ready
        // yet.
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.view_pager);
        // The current page's fragment is taken from the pager adapter; the cast holds only while
        // the adapter hands back support fragments.
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, pager.getCurrentItem());
        // A null result means the fragment has no view yet; callers test for null before touching
        // the adapter.
        return page.getView() == null ? null : page.getView().findViewById(R.id.rv_videos_list);
    }

    @Test
    public void taskTabsLoadTheirListsAndOpenDetails() {
        // Type "1" opens the task list screen, which has four tabs; the first tab's label is the
        // text checked below.
        MicroVideoActivity tasks = Robolectric.buildActivity(MicroVideoActivity.class, new Intent().putExtra("type", "1")).setup().get();
        TabLayout tabs = tasks.findViewById(R.id.atl);
        assertEquals(4, tabs.getTabCount());
        assertEquals("待领取", tabs.getTabAt(0).getText().toString());
        // The first tab has no rows, so its empty view shows once loading ends; clicking that view
        // starts MainActivity.
        StandIn.await(() -> tasks.findViewById(R.id.ll_empty).isShown());
        StandIn.click(tasks.findViewById(R.id.ll_empty));
        assertEquals(MainActivity.class.getName(), StandIn.started(tasks));

        tabs.getTabAt(1).select();
        // Selecting tab 1 loads a list that must end with exactly one row.
        StandIn.await(() -> visibleList(tasks) != null && visibleList(tasks).getAdapter().getItemCount() == 1);
        RecyclerView list = visibleList(tasks);
        // Idling the main looper lets the list lay out, otherwise findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("拍一段街舞", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_title)).getText().toString());
        StandIn.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent details = shadowOf(tasks).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Task rows pass their id under the "taskId" extra; search results use "ID" instead.
        assertEquals("t1", details.getStringExtra("taskId"));
    }

    @Test
    public void aTaskListWhoseViewIsMadeAnewShowsItsRows() {
        MicroVideoActivity tasks = Robolectric.buildActivity(MicroVideoActivity.class, new Intent().putExtra("type", "1")).setup().get();
        ((TabLayout) tasks.findViewById(R.id.atl)).getTabAt(1).select();
        StandIn.await(() -> visibleList(tasks) != null && visibleList(tasks).getAdapter().getItemCount() == 1);
        android.support.v4.view.ViewPager pager = tasks.findViewById(R.id.view_pager);
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // Detaching and then reattaching the fragment destroys and rebuilds its view while the
        // fragment instance survives.
        tasks.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        tasks.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // The rebuilt list must get an adapter and its one row back, so the fragment has to bind
        // its list each time its view is created and not only on the first load.
        StandIn.await(() -> visibleList(tasks).getAdapter() != null && visibleList(tasks).getAdapter().getItemCount() == 1);
    }

    @Test
    public void returnFromATaskPageLandsOnTheOpenTaskList() throws Exception {
        // "come_from" "2" together with this page is the case in which a jump to the relation list
        // returns to the task list.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("come_from", "2")
                .putExtra("url", System.getProperty("jrsp.webUrl") + "index.php?tp=front/video&op=sub")).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("contact");
        bridge.controller_jump("tp=api/app_myrelation&op=getlist");
        // That jump finishes the web screen as well as starting MicroVideoActivity.
        assertTrue(web.isFinishing());
        Intent back = shadowOf(web).getNextStartedActivity();
        assertEquals(MicroVideoActivity.class.getName(), back.getComponent().getClassName());
        // The manifest must declare singleTask for MicroVideoActivity, so the return intent
        // reaches an open instance through onNewIntent rather than a new copy.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, web.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);

        // Here an instance already open as type "2", then switched to type "1", receives the
        // return intent.
        ActivityController<MicroVideoActivity> open = Robolectric.buildActivity(MicroVideoActivity.class,
                new Intent().putExtra("type", "2")).setup();
        open.newIntent(new Intent().putExtra("type", "1"));
        open.newIntent(back);
        // After the new intents the screen must rebuild its title and four tabs from the latest
        // intent, then show the empty view of the first tab.
        assertEquals("视频任务", ((TextView) open.get().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, ((TabLayout) open.get().findViewById(R.id.atl)).getTabCount());
        StandIn.await(() -> open.get().findViewById(R.id.ll_empty).isShown());
    }

    @Test
    public void likesTabOpensTheListAndItsResultSendsTheLikes() {
        // Type "2" is the likes list; it must load two rows.
        MicroVideoActivity likes = Robolectric.buildActivity(MicroVideoActivity.class, new Intent().putExtra("type", "2")).setup().get();
        StandIn.await(() -> visibleList(likes) != null && visibleList(likes).getAdapter().getItemCount() == 2);
        RecyclerView list = visibleList(likes);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(list.findViewHolderForAdapterPosition(1).itemView);
        // Clicking row 1 opens NomalVideoListActivity for a result and passes the row's index
        // under "position".
        Intent open = shadowOf(likes).getNextStartedActivityForResult().intent;
        assertEquals(NomalVideoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));

        // An entry is put in extraParams so the next assertion can prove the result handler
        // empties the map.
        GlobalConfiguration.extraParams.put("v5", "0");
        shadowOf(likes).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(0, GlobalConfiguration.extraParams.size());
        // The counter lives in an array so the lambda can change it.
        int[] polls = {0};
        StandIn.await(() -> {
            // Polls 0, 10, 20 and so on mark the fragment visible again, prompting a reload; the
            // wait ends once the list has one row.
            if (polls[0]++ % 10 == 0) {
                ((com.syrania.jrsp.mvp.ui.fragment.VideoTaskFragment) likes.getSupportFragmentManager().getFragments().get(0))
                        .setUserVisibleHint(true);
            }
            return visibleList(likes).getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void searchByButtonAndEnterAndSayWhenNothingMatches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_earch_input);
        RecyclerView list = search.findViewById(R.id.rv_videos_list);
        input.setText("探店");
        // The search button starts the first search; exactly one result must come back.
        StandIn.click(search.findViewById(R.id.tv_go_search));
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
        // The button must be enabled again once the search has ended.
        assertTrue(search.findViewById(R.id.tv_go_search).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Search rows pass their id under "ID", unlike the task lists' "taskId".
        assertEquals("t2", details.getStringExtra("ID"));

        input.setText("火星");
        // Enter is sent as a down then up pair, as a key press arrives on a real device.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // A term with no match must show the no-content view and leave the adapter empty.
        StandIn.await(() -> search.findViewById(R.id.tv_no_content).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void picturesArePickedShownAndUploaded() throws Exception {
        // Storage permission is granted first, so picking a picture is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubmitTaskActivity submit = Robolectric.buildActivity(SubmitTaskActivity.class).setup().get();
        StandIn.click(submit.findViewById(R.id.btn_pick));
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("shot", ".png");
        // The picked file holds three bytes, so the upload's size can be checked exactly.
        Files.write(photo.toPath(), new byte[]{7, 7, 7});
        // The picker's result is delivered by hand as a file Uri, as a gallery app would return
        // it.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, ((RecyclerView) submit.findViewById(R.id.rv_pics)).getAdapter().getItemCount());

        StandIn.click(submit.findViewById(R.id.btn_submit));
        StandIn.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Uploaded files are matched by the temp file's name as a suffix, so a prefix added when
        // storing still matches.
        File[] saved = StandIn.uploads().listFiles((dir, name) -> name.endsWith(photo.getName()));
        assertEquals(1, saved.length);
        // A length of 3 shows the whole content arrived, not only the name.
        assertEquals(3, saved[0].length());
    }

    @Test
    public void webPageLoadsTitlesRefreshesGoesBackAndSavesPictures() {
        String url = System.getProperty("jrsp.webUrl") + "index.php?tp=task_sys&op=index";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView page = web.findViewById(R.id.webView);
        // The web screen must load the intent's url unchanged.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Calling the chrome client directly stands for the page reporting its title; the title
        // bar must take it.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "任务中心");
        assertEquals("任务中心", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        StandIn.click(web.findViewById(R.id.tv_subtitle));
        assertEquals(WebActivity.class.getName(), StandIn.started(web));

        // Reload counts are compared with the count before, so reloads during setup do not matter.
        int reloads = shadowOf(page).getReloadInvocations();
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) web).onRefresh();
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());

        // With page history present, back must go back in the page and leave the activity open.
        shadowOf(page).setCanGoBack(true);
        web.onBackPressed();
        assertTrue(!web.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());

        savePicture(page, "files/cover1.png");
        // The success toast is the prefix followed by the saved file's path, so the path is cut
        // from the toast and checked for content.
        StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至："));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至：".length())).length() > 0);

        // When the picture is not on the server, the failure toast must show and no file may
        // remain at this path.
        File missing = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/none.png");
        savePicture(page, "files/none.png");
        StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存失败！"));
        assertTrue(!missing.exists());
    }

    /** Long-presses a picture of the page and picks the save item of the menu. */
    private static void savePicture(WebView page, String file) {
        // The hit-test result is set before the long press, so the press finds an image with this
        // url under it.
        shadowOf(page).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, System.getProperty("jrsp.webUrl") + file));
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        // The long-press menu is a PopupWindow; the latest one the application showed is the menu
        // just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.click(menu.getContentView().findViewById(R.id.item_longclicked_saveImage));
    }

    @Test
    public void webPageKeepsOtherSitesOutside() {
        String url = System.getProperty("jrsp.webUrl") + "index.php?tp=task_sys&op=index";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView page = web.findViewById(R.id.webView);
        // The page must never load mixed http and https content.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // A url on the app's own server must stay inside the WebView.
        assertTrue(!StandIn.keepsOut(page, System.getProperty("jrsp.webUrl") + "index.php?tp=front/invite"));
        assertTrue(StandIn.keepsOut(page, "http://elsewhere.example/page"));
        // A url on another site is kept out of the WebView and handed to an ACTION_VIEW intent
        // carrying that same url.
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://elsewhere.example/page", outside.getDataString());
    }

    @Test
    public void pageBridgeJumpsBoxesLogsInAndShares() {
        String url = System.getProperty("jrsp.webUrl") + "index.php?tp=front/task&op=detail";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        // The bridge is the object the web screen registers under the JavaScript name "contact";
        // calling it directly stands for calls from the page.
        JsBridge bridge = (JsBridge) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("contact");

        // is_openbox reports "0" until openbox_time has been called, and something other than "0"
        // after.
        assertEquals("0", bridge.is_openbox());
        bridge.openbox_time();
        assertNotEquals("0", bridge.is_openbox());

        // controller_jump maps each page route to a screen: the relation list to
        // MicroVideoActivity, the user center to MainActivity on page 2, and other pages to a
        // WebActivity with that route in its url.
        bridge.controller_jump("tp=api/app_myrelation&op=list");
        assertEquals(MicroVideoActivity.class.getName(), StandIn.started(web));
        bridge.controller_jump("tp=api/app_user&op=ucenter");
        Intent user = shadowOf(web).getNextStartedActivity();
        assertEquals(2, user.getIntExtra("current_page", 0));
        bridge.controller_jump("tp=front/invite&op=index");
        assertTrue(shadowOf(web).getNextStartedActivity().getStringExtra("url").contains("tp=front/invite&op=index"));

        bridge.third_login("3");
        // Third-party login type "3" must end with the QQ platform holding a valid authorization.
        StandIn.await(() -> cn.sharesdk.framework.ShareSDK.getPlatform("QQ").isAuthValid());

        bridge.common_share("标题", "内容", "http://x/page", "http://x/a.png", "7", "1");
        // common_share asks for a target in an alert dialog; picking item 0 must end in the
        // success toast.
        StandIn.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StandIn.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // The index route finishes the web screen and starts MainActivity.
        bridge.controller_jump("tp=index/index");
        assertTrue(web.isFinishing());
        assertEquals(MainActivity.class.getName(), StandIn.started(web));
    }
}
