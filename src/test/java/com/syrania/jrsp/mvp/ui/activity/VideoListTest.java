/*
 * Tests NomalVideoListActivity. With a "position" extra it shows the likes list scrolled to that
 * row; with an "ID" extra it shows that single video. A like toggled on a row is expected to be
 * queued in GlobalConfiguration.extraParams once the row is swiped past, and the queue is expected
 * to be emptied when leaving through iv_back; a new activity then shows the updated counts. setUp
 * resets StandIn.server(), sets userId and clears extraParams, so no counts or queued likes carry
 * over from one test to the next.
 */
package com.syrania.jrsp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.app.GlobalConfiguration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** NomalVideoListActivity: my likes from a position, one video by id, share, and back. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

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

    private static RecyclerView list(NomalVideoListActivity activity) {
        return activity.findViewById(R.id.rv_videos_list);
    }

    /**
     * Throws NullPointerException if the row at position has not been laid out, which is why every
     * test idles the main looper before calling it.
     */
    private static View row(NomalVideoListActivity activity, int position, int id) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void likesOpenAtTheGivenRow() {
        NomalVideoListActivity activity = Robolectric.buildActivity(NomalVideoListActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        StandIn.await(() -> list(activity).getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The "position" extra of 1 makes row 1 the first visible row.
        assertEquals(1, ((LinearLayoutManager) list(activity).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("猫咪午睡", ((TextView) row(activity, 1, R.id.tv_desc)).getText().toString());
    }

    @Test
    public void likeTakenBackOnARowSwipedPastIsSentOnBack() {
        NomalVideoListActivity activity = Robolectric.buildActivity(NomalVideoListActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        StandIn.await(() -> list(activity).getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(row(activity, 0, R.id.ll_like_container));
        // A fling from 90% to 18% of the list height moves past row 0, and the like set on it is
        // queued as one entry.
        StandIn.swipe(list(activity), 100, list(activity).getHeight() * 0.9f, 100, list(activity).getHeight() * 0.18f, true);
        assertEquals(1, GlobalConfiguration.extraParams.size());
        StandIn.click(row(activity, 1, R.id.ll_like_container));
        // Leaving sends the queued like and the one just set on row 1, so extraParams must be
        // empty afterwards.
        StandIn.click(activity.findViewById(R.id.iv_back));
        assertEquals(0, GlobalConfiguration.extraParams.size());

        NomalVideoListActivity again = Robolectric.buildActivity(NomalVideoListActivity.class,
                new Intent().putExtra("ID", "v4")).setup().get();
        StandIn.await(() -> list(again).getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh activity for v4 is expected to show the count after that round trip.
        assertEquals("29", ((TextView) row(again, 0, R.id.tv_like_num)).getText().toString());
    }

    @Test
    public void oneVideoByIdIsSharedAndReported() {
        NomalVideoListActivity activity = Robolectric.buildActivity(NomalVideoListActivity.class,
                new Intent().putExtra("ID", "v3")).setup().get();
        StandIn.await(() -> list(activity).getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("山间小路", ((TextView) row(activity, 0, R.id.tv_desc)).getText().toString());

        // Share opens a PopupWindow sheet; tapping its WeChat entry is expected to end in the
        // success toast.
        StandIn.click(row(activity, 0, R.id.ll_share2));
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.click(sheet.getContentView().findViewById(R.id.tv_weChat));
        StandIn.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backSendsTheLikeAndReleasesThePlayer() {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<NomalVideoListActivity> controller = Robolectric.buildActivity(NomalVideoListActivity.class,
                new Intent().putExtra("ID", "v1")).setup();
        NomalVideoListActivity activity = controller.get();
        StandIn.await(() -> list(activity).getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(row(activity, 0, R.id.iv_play));
        StandIn.await(() -> GSYVideoManager.instance().getLastState() == 2);
        // A pause and a resume in a row must leave GSYVideoManager's last state at 2.
        controller.pause().resume();
        assertEquals(2, GSYVideoManager.instance().getLastState());
        StandIn.click(row(activity, 0, R.id.ll_like_container));
        // The like is applied to the shown count at once, without waiting for the server.
        assertEquals("13", ((TextView) row(activity, 0, R.id.tv_like_num)).getText().toString());

        StandIn.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
        // Back releases the player, so the last state drops to 0.
        assertEquals(0, GSYVideoManager.instance().getLastState());
        NomalVideoListActivity again = Robolectric.buildActivity(NomalVideoListActivity.class,
                new Intent().putExtra("ID", "v1")).setup().get();
        StandIn.await(() -> list(again).getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The count arrives from the server asynchronously, so the check waits rather than
        // asserting at once.
        StandIn.await(() -> "13".equals(((TextView) row(again, 0, R.id.tv_like_num)).getText().toString()));
    }
}
