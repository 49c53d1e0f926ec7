/*
 * Drives the paster and filter screens under Robolectric against the StandIn server, with fake
 * storage space and a connected Wi-Fi network set before each test. Most tests first download the
 * first online resource through MorePasterActivity with downloadFirstResource. They then check
 * what other screens make of that download: the reopened list, the effect manager's list and
 * delete, and the overlay's pickers. Results arrive from background work, so checks wait with
 * StandIn.await, which keeps idling the main looper until the condition holds.
 */
package com.aliyun.demo.effectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aliyun.demo.effects.control.BaseEffectFragment;
import com.aliyun.demo.effects.control.EffectSelection;
import com.aliyun.demo.effects.filter.FilterTabsFragment;
import com.aliyun.demo.effects.overlay.PasterOverlayFragment;
import com.aliyun.demo.effects.overlay.PasterPreviewDialog;
import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** More pasters, the effect manager, the paster overlay, the filter tabs and the paster preview. */
@RunWith(RobolectricTestRunner.class)
public class EffectScreensTest {

    @BeforeClass
    public static void startServer() {
        // Runs once per class, so the tests in this class share whatever an earlier test changed
        // on the server; only a later start call puts back the seed data.
        StandIn.start();
    }

    @Before
    public void setUp() {
        // Registers 100000 total, free and available blocks for external storage, so any
        // free-space query there sees room.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(),
                100000, 100000, 100000);
        // Reports an active, connected Wi-Fi network to code that checks connectivity before a
        // request.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                        true, android.net.NetworkInfo.State.CONNECTED));
    }

    /**
     * The action label is the row's third child. findViewHolderForAdapterPosition gives null for a
     * row that is not laid out, so callers first wait for the items and idle the looper.
     */
    private static TextView action(RecyclerView list, int position) {
        return (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(2);
    }

    /** Downloads the first online resource, every paster of it, in MorePasterActivity. */
    private static MorePasterActivity downloadFirstResource() {
        // setup() runs create, start and resume, so the list exists while its items still load in
        // the background.
        MorePasterActivity more = Robolectric.buildActivity(MorePasterActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.rv_more_paster);
        // Two rows come from the server's seed data.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        // One more idle lays the rows out, so action() finds view holders.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(action(list, 0));
        // The wait ends when row 0's label turns to "使用", the label these tests treat as a
        // finished download.
        StandIn.await(() -> "使用".contentEquals(action(list, 0).getText()));
        return more;
    }

    @Test
    public void morePastersDownloadEveryPasterAndReturnTheChoice() {
        // A finished download leaves one file per paster in the resource's folder (two here). A
        // second tap on the same row finishes the activity with id 501 as "selected_id".
        MorePasterActivity more = downloadFirstResource();
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "aliyun_effects/501");
        assertEquals(2, folder.listFiles().length);
        RecyclerView list = more.findViewById(R.id.rv_more_paster);
        StandIn.click(action(list, 0));
        assertTrue(more.isFinishing());
        assertEquals(501, shadowOf(more).getResultIntent().getIntExtra("selected_id", 0));

        // A fresh screen lists the server rows together with what was downloaded. Row 1 must have
        // a view holder and show "使用", while row 0 shows "下载".
        MorePasterActivity again = Robolectric.buildActivity(MorePasterActivity.class).setup().get();
        RecyclerView merged = again.findViewById(R.id.rv_more_paster);
        StandIn.await(() -> merged.getAdapter().getItemCount() == 2 && merged.findViewHolderForAdapterPosition(1) != null
                && "使用".contentEquals(action(merged, 1).getText()));
        assertEquals("下载", action(merged, 0).getText().toString());
    }

    @Test
    public void aPasterDownloadThatFailedCanBeTappedAgain() throws Exception {
        MorePasterActivity more = Robolectric.buildActivity(MorePasterActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.rv_more_paster);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // A plain file where the resource's folder would go makes the download fail, so the first
        // tap ends in the failure toast. Both mkdirs and createNewFile must succeed or the test
        // fails at once.
        File blocker = new File(RuntimeEnvironment.getApplication().getFilesDir(), "aliyun_effects/501");
        assertTrue(blocker.getParentFile().mkdirs() && blocker.createNewFile());
        StandIn.click(action(list, 0));
        StandIn.await(() -> "素材下载失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // With the file gone, the same row must take a second tap and complete the download.
        assertTrue(blocker.delete());
        StandIn.click(action(list, 0));
        StandIn.await(() -> "使用".contentEquals(action(list, 0).getText()));
    }

    @Test
    public void effectManagerListsAndDeletesDownloads() {
        downloadFirstResource();
        // key_tab 0 opens the first tab. Fragments attach during looper runs, so every pass of the
        // wait rereads each fragment's list and stops when the first one shows the single
        // download.
        org.robolectric.android.controller.ActivityController<EffectManagerActivity> controller = Robolectric.buildActivity(
                EffectManagerActivity.class, new Intent().putExtra("key_tab", 0)).setup();
        EffectManagerActivity manager = controller.get();
        List<RecyclerView> lists = new ArrayList<>();
        StandIn.await(() -> {
            lists.clear();
            for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
                lists.add(fragment.getView().findViewById(R.id.rv_view));
            }
            return !lists.isEmpty() && lists.get(0).getAdapter().getItemCount() == 1;
        });
        RecyclerView list = lists.get(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A slow drag (fling false) across the middle of the first row, from 10 px in to 10 px
        // short of the right edge. It must remove the row from the adapter at once.
        float rowMiddle = list.getChildAt(0).getHeight() / 2f;
        StandIn.swipe(list, 10, rowMiddle, list.getWidth() - 10, rowMiddle, false);
        assertEquals(0, list.getAdapter().getItemCount());
        // Stopping and starting reloads the list from stored downloads, and the swiped row comes
        // back.
        controller.stop().start();
        StandIn.await(() -> list.getAdapter().getItemCount() == 1);
        // Editing mode shows the row's second child as the delete control. Tapping it empties the
        // list and removes the type-2 record from the downloader's database.
        manager.getAdapterBinder().setEditing(true);
        shadowOf(Looper.getMainLooper()).idle();
        View delete = ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(1);
        assertEquals(View.VISIBLE, delete.getVisibility());
        StandIn.click(delete);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, com.aliyun.downloader.DownloaderManager.getInstance().getDbController().getResourceByType(2).size());
    }

    @Test
    public void overlayShowsCategoriesPagesAndReportsThePickedPaster() {
        downloadFirstResource();
        // The AppTheme set on the host is the theme the overlay's views are inflated with.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        PasterOverlayFragment overlay = PasterOverlayFragment.newInstance();
        List<EffectSelection> picked = new ArrayList<>();
        // Writes the private actionListener field by reflection, so every selection the overlay
        // reports lands in picked.
        ReflectionHelpers.setField(BaseEffectFragment.class, overlay, "actionListener",
                (BaseEffectFragment.OnEffectChangeListener) picked::add);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, overlay).commitNow();
        RecyclerView categories = overlay.getView().findViewById(R.id.category_list);
        RecyclerView pasters = overlay.getView().findViewById(R.id.effect_overlay_view);
        // Two categories and two pasters are expected. Tapping paster 1 reports exactly one
        // selection.
        StandIn.await(() -> categories.getAdapter().getItemCount() == 2 && pasters.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.click(pasters.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, picked.size());

        // Tapping category 1 starts MorePasterActivity for a result rather than showing pasters.
        StandIn.click(categories.findViewHolderForAdapterPosition(1).itemView);
        Intent more = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MorePasterActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void filterTabsAndPasterPreview() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FilterTabsFragment tabs = FilterTabsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // The indicator strip holds one text view per tab, and tapping the second one turns the
        // pager to page 1.
        ViewGroup strip = tabs.getView().findViewById(R.id.aliyun_svideo_filter_content_container_indicator);
        assertEquals(2, strip.getChildCount());
        assertEquals("特效", ((TextView) strip.getChildAt(1)).getText().toString());
        StandIn.click(strip.getChildAt(1));
        assertEquals(1, ((android.support.v4.view.ViewPager) tabs.getView().findViewById(R.id.aliyun_svideo_filter_content_container)).getCurrentItem());

        // executePendingTransactions makes the dialog's view exist before it is read, and its
        // WebView must have loaded the URL it was given.
        PasterPreviewDialog preview = PasterPreviewDialog.newInstance("http://127.0.0.1/preview", "小猫", 5011);
        preview.show(host.getSupportFragmentManager(), "preview");
        host.getSupportFragmentManager().executePendingTransactions();
        WebView page = preview.getView().findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/preview", shadowOf(page).getLastLoadedUrl());
    }
}
