/*
 * Checks UserActivity's list: ten rows after creation, eleven after scrolling to the end, and ten
 * again after a refresh. Reflection confirms that the adapter's mInfos is the very list held in
 * the presenter's users field. Each StandIn.await is followed by checks that assume its condition
 * already holds.
 */
package com.syrania.jrsp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The user list: the first page when created, the next page at the end, and refresh. */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Test
    public void usersLoadPageByPageAndRefresh() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserActivity users = Robolectric.buildActivity(UserActivity.class).setup().get();
        RecyclerView list = users.findViewById(R.id.rv_users);
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);
        // Rows are laid out only after the looper idles; findViewHolderForAdapterPosition returns
        // null for a row that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bob", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        Object presenter = ReflectionHelpers.getField(users, "mPresenter");
        // assertSame passes only when the adapter holds the presenter's list object itself, not a
        // copy.
        assertSame(ReflectionHelpers.getField(presenter, "users"), ReflectionHelpers.getField(list.getAdapter(), "mInfos"));

        // The scroll is far longer than the content, so the list reaches its end; the next page
        // adds one row, taking 10 to 11.
        list.scrollBy(0, 100000);
        StandIn.await(() -> list.getAdapter().getItemCount() == 11);

        // The listener is read from SwipeRefreshLayout's private mListener and called directly
        // instead of dragging; the refresh replaces the eleven rows with the first page of ten.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(users.findViewById(R.id.srl), "mListener").onRefresh();
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);
    }
}
