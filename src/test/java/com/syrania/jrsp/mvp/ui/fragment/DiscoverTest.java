/*
 * Tests DiscoverFragment inside MainActivity: feed paging and pull-to-refresh, playback and likes
 * on a row, likes queued in GlobalConfiguration.extraParams and sent when switching to the Mine
 * tab, sharing, task rows, a ten-second watch, the version dialog and guide overlay, and the
 * reloads triggered by login and logout events. openDiscover builds MainActivity, waits for the
 * first page of five rows and idles the looper so rows are laid out before row() reads them. setUp
 * resets StandIn.server(), userId and extraParams for every test. swipeUp and touch send raw
 * MotionEvents so that the gesture handling itself runs, not only the scroll APIs.
 */
package com.syrania.jrsp.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.mvp.ui.activity.LoginActivity;
import com.syrania.jrsp.mvp.ui.activity.MainActivity;
import com.syrania.jrsp.mvp.ui.activity.MicroVideoActivity;
import com.syrania.jrsp.mvp.ui.activity.SearchActivity;
import com.syrania.jrsp.mvp.ui.activity.VideoDetailsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Both fields are set by openDiscover, which must run before row, swipeUp or any use of list.
     */
    private MainActivity main;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void setUp() {
        StandIn.server().reset();
        GlobalConfiguration.userId = "1001";
        GlobalConfiguration.extraParams.clear();
    }

    private void openDiscover() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.rv_videos_list);
        StandIn.await(() -> list.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws NullPointerException when the row at position has not been laid out, so off-screen
     * rows need a scroll and an idle first.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void swipeUp(boolean fling) {
        StandIn.swipe(list, 100, list.getHeight() * 0.9f, 100, list.getHeight() * 0.18f, fling);
    }

    /**
     * Sends down, move and up at x 100, 10 ms apart; the last argument 0 is the meta state.
     */
    private static void touch(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void feedLoadsRefreshesAndLoadsMoreToTheEnd() {
        openDiscover();
        assertEquals("海边日落", ((TextView) row(0, R.id.tv_desc)).getText().toString());
        ViewGroup refresh = main.findViewById(R.id.srl);
        // Dragging from 50 to 400 on the refresh layout pulls out its first child, the header,
        // which hides again once the refresh ends; the refresh replaces the rows, keeping the
        // count at 5.
        touch(refresh, 50, 400);
        View header = refresh.getChildAt(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        StandIn.await(() -> header.getVisibility() == View.GONE);
        assertEquals(5, list.getAdapter().getItemCount());

        // The first scroll to the end loads the second page, taking 5 to 7; the second finds no
        // more data, the last child of the refresh layout shows the end text, and the count stays
        // 7.
        list.scrollBy(0, 100000);
        StandIn.await(() -> list.getAdapter().getItemCount() == 7);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        TextView footer = (TextView) refresh.getChildAt(refresh.getChildCount() - 1);
        StandIn.await(() -> "没有更多数据了".equals(footer.getText().toString()));
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void playPauseAndLikeARow() {
        openDiscover();
        StandIn.click(row(0, R.id.iv_play));
        StandIn.await(() -> GSYVideoManager.instance().getLastState() == 2);
        View video = row(0, R.id.ll_like);
        long t = SystemClock.uptimeMillis();
        // A down and an up at (50, 50) on ll_like form a tap; 400 ms of looper time pass before
        // the player state is read, and the state is expected to be 5.
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(5, GSYVideoManager.instance().getLastState());

        TextView count = (TextView) row(0, R.id.tv_like_num);
        // Each click toggles the like: 12 becomes 13, then 12 again.
        StandIn.click(row(0, R.id.ll_like_container));
        assertEquals("13", count.getText().toString());
        StandIn.click(row(0, R.id.ll_like_container));
        assertEquals("12", count.getText().toString());

        // With userId "0", a like click opens LoginActivity instead of counting.
        GlobalConfiguration.userId = "0";
        StandIn.click(row(0, R.id.ll_like_container));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likesOnRowsSwipedPastReachTheServerWhenLeaving() {
        openDiscover();
        StandIn.click(row(0, R.id.ll_like_container));
        // The fling and each plain swipe move exactly one row, so after three swipes row 3 is the
        // first fully visible row and the likes on rows 0 and 2 are both queued.
        swipeUp(true);
        assertEquals(1, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        swipeUp(false);
        StandIn.click(row(2, R.id.ll_like_container));
        swipeUp(false);
        assertEquals(3, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(2, GlobalConfiguration.extraParams.size());
        // Switching to the Mine tab sends the queued likes and empties extraParams.
        StandIn.click(main.findViewById(R.id.rb_mine));
        assertEquals(0, GlobalConfiguration.extraParams.size());

        // A fresh feed shows the sent likes: 13 on row 0 and 8 on row 2.
        openDiscover();
        StandIn.await(() -> "13".contentEquals(((TextView) row(0, R.id.tv_like_num)).getText()));
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8", ((TextView) row(2, R.id.tv_like_num)).getText().toString());
    }

    @Test
    public void shareIsReportedAfterTheSheet() {
        openDiscover();
        StandIn.click(row(0, R.id.ll_share2));
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.click(sheet.getContentView().findViewById(R.id.tv_qq));
        StandIn.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pulling to refresh reloads the row, and the share count of 4 shows that the share was
        // reported.
        touch(main.findViewById(R.id.srl), 50, 400);
        StandIn.await(() -> "4".equals(((TextView) row(0, R.id.tv_share2_num)).getText().toString()));
    }

    @Test
    public void taskRowOpensDetailsAndTaskList() {
        openDiscover();
        // Row 1 holds a task, and scrolling to it followed by an idle makes its holder exist.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(row(1, R.id.rb_money));
        android.content.Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t1", details.getStringExtra("ID"));
        StandIn.click(row(1, R.id.iv_task_list));
        android.content.Intent tasks = shadowOf(main).getNextStartedActivity();
        assertEquals(MicroVideoActivity.class.getName(), tasks.getComponent().getClassName());
        // The task list is opened with type "1".
        assertEquals("1", tasks.getStringExtra("type"));
    }

    @Test
    public void tenSecondsWatchedAreReported() {
        openDiscover();
        StandIn.click(row(0, R.id.iv_play));
        StandIn.await(() -> GSYVideoManager.instance().getLastState() == 2);
        // Ten seconds of main-looper time are played after playback starts, and then a PopupWindow
        // is expected to be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void versionDialogGuideAndSearch() {
        openDiscover();
        // The version dialog is expected to appear on its own as soon as the feed opens.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The guide shows only while the "first_show_guide" preference is true; after a one-screen
        // scroll, onProgress(1) is called directly, and each guide image hides itself on click and
        // brings up the next.
        assertTrue(PrefsHelper.getBoolean(RuntimeEnvironment.getApplication(), "first_show_guide"));
        list.scrollBy(0, list.getHeight());
        ((DiscoverFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container)).onProgress(1);
        View guide1 = main.findViewById(R.id.iv_guide_1);
        assertEquals(View.VISIBLE, guide1.getVisibility());
        StandIn.click(guide1);
        View guide2 = main.findViewById(R.id.iv_guide_2);
        assertEquals(View.VISIBLE, guide2.getVisibility());
        StandIn.click(guide2);
        assertEquals(View.GONE, guide2.getVisibility());

        StandIn.click(main.findViewById(R.id.iv_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginAndLogoutReloadTheFirstPage() {
        openDiscover();
        list.scrollBy(0, 100000);
        StandIn.await(() -> list.getAdapter().getItemCount() == 7);
        // Each EventBus post, tagged "user_exit_login" or "user_login_success", makes the feed
        // drop from 7 rows back to the first page of 5.
        org.simple.eventbus.EventBus.getDefault().post("", "user_exit_login");
        StandIn.await(() -> list.getAdapter().getItemCount() == 5);
        list.scrollBy(0, 100000);
        StandIn.await(() -> list.getAdapter().getItemCount() == 7);
        org.simple.eventbus.EventBus.getDefault().post("", "user_login_success");
        StandIn.await(() -> list.getAdapter().getItemCount() == 5);
    }
}
