/*
 * Tests user 2's favourites list against the shared store: paging, deleting, navigating to a
 * favourite and reserving from it. Each test inserts favourite rows directly, opens the screen
 * with the phone set on the application, and reads rows through the adapter wrapped inside the
 * list's own adapter. The @After deletes every favourite of user 2, so tests never see one
 * another's rows.
 */
package com.galnodor.xPark.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.map.SimpleGPSNaviActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_CollectionTest {
    /** User 2 ("李四"), whose favourites these tests make and remove. */
    private static final String PHONE = "13900139000";

    @After
    public void dropFavourites() {
        Store.table("favourites").removeIf(f -> "2".equals(String.valueOf(f.get("userid"))));
    }

    /** User 2's favourite car parks, the first given the latest. */
    private static void favourites(String... parkIds) {
        // Each later id gets a time one millisecond older, so newest-first order lists the ids in
        // the order they were passed.
        long time = System.currentTimeMillis();
        for (String parkId : parkIds) {
            Store.insert("favourites", Store.row("userid", "2", "carType", 1, "identifying", parkId, "time", time--));
        }
    }

    private static Activity_Collection open() {
        MyApplication.phone = PHONE;
        return Robolectric.buildActivity(Activity_Collection.class).setup().get();
    }

    private static ListAdapter rows(Activity_Collection activity) {
        ListView list = (ListView) activity.findViewById(R.id.collect_listview);
        // The list carries header or footer views, so its adapter is a wrapper; unwrapping it
        // gives counts and positions of favourites only.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The row of the n-th favourite, as the list draws it. */
    private static View row(Activity_Collection activity, int n) {
        ListView list = (ListView) activity.findViewById(R.id.collect_listview);
        return rows(activity).getView(n, null, list);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.collect_list_parkname)).getText().toString();
    }

    @Test
    public void listsFavouritesAPageAtATimeAndDeletesOne() {
        // Twelve favourites over six parks: the first page holds 10, so the scroll below must load
        // the last 2.
        favourites("101", "102", "103", "104", "105", "106", "101", "102", "103", "104", "105", "106");
        Activity_Collection activity = open();
        waitUntil(() -> rows(activity).getCount() == 10);
        assertEquals("王府井地下停车场", name(row(activity, 0)));

        ListView list = (ListView) activity.findViewById(R.id.collect_listview);
        // Selecting the last item and laying the list out puts that item on screen before the
        // activity's scroll listener is called directly with the idle state.
        list.setSelection(list.getCount() - 1);
        list.layout(0, 0, 480, 800);
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> rows(activity).getCount() == 12);

        // Deleting the second row must remove it from both the list and the store, 12 becoming 11
        // in each, with the third favourite moving up to position 1.
        row(activity, 1).findViewById(R.id.collect_list_delete).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(activity).getCount());
        assertEquals(11, Store.findAll("favourites", "userid", "2").size());
        assertEquals("西单大悦城停车场", name(row(activity, 1)));
    }

    @Test
    public void navigatesFromHereToAFavourite() {
        favourites("103");
        Activity_Collection activity = open();
        // Navigation also needs the device location, so the wait includes it being known.
        waitUntil(() -> rows(activity).getCount() == 1 && MyApplication.mLocate != null);
        row(activity, 0).findViewById(R.id.collect_list_map).performClick();

        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleGPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // The destination extra must carry the coordinates of park 103, the only favourite.
        com.amap.api.maps2d.model.LatLng end = navi.getParcelableExtra("终点");
        assertEquals(39.9108, end.latitude, 1e-9);
        assertEquals(116.3735, end.longitude, 1e-9);
        SimpleGPSNaviActivity screen = Robolectric.buildActivity(SimpleGPSNaviActivity.class, navi).setup().get();
        TextView length = (TextView) screen.findViewById(R.id.navi_length);
        // From the device's default point (Wangfujing) to Xidan, about 3 km.
        waitUntil(() -> length.getText().toString().startsWith("全程3."));
    }

    @Test
    public void reservesOnlyWherePartnerParkHasRoom() {
        favourites("101", "104");
        Activity_Collection activity = open();
        waitUntil(() -> rows(activity).getCount() == 2);

        // Newest first, row 0 is park 101 and row 1 is park 104; 104 must be refused with code
        // 4007 and start nothing, while 101 opens the reserve screen with its coordinates as the
        // string extras x and y.
        row(activity, 1).findViewById(R.id.collect_list_reserve).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("错误码(4007) 暂时无法预约,请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(activity, 0).findViewById(R.id.collect_list_reserve).performClick();
        // peek leaves the intent queued, so get can take and check it next.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent reserve = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_DoReserve.class.getName(), reserve.getComponent().getClassName());
        assertEquals("116.4106", reserve.getStringExtra("x"));
        assertEquals("39.9142", reserve.getStringExtra("y"));
    }
}
