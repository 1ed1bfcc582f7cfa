/*
 * Tests making reservations and the reservation record's three tabs against the shared store.
 * reserve() logs user 1 in, fills plate and hours on the reserve screen and waits for the toast
 * its submit produces; the record tests then read each tab's list through the fragment that owns
 * it. The @After clears the whole reservations table, so rows inserted by one test never reach
 * another.
 */
package com.galnodor.xPark.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.fragment.Fragment_Reserve_Cancelled;
import com.galnodor.xPark.fragment.Fragment_Reserve_Doing;
import com.galnodor.xPark.fragment.Fragment_Reserve_Finished;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_DoReserveTest {

    @After
    public void dropReservations() {
        Store.table("reservations").clear();
    }

    /** Reserves at car park id for the plate, for the hours; the screen is left after its answer. */
    private static Activity_DoReserve reserve(Intent at, String plate, int hours) {
        Activity_SuggestTest.loggedIn("13800138000");
        Activity_DoReserve activity = Robolectric.buildActivity(Activity_DoReserve.class, at).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.doreserve_name);
        // The park name is filled from the server; waiting for it means the submit acts on a
        // loaded park.
        waitUntil(() -> name.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.doreserve_carnumber)).setText(plate);
        ((Spinner) activity.findViewById(R.id.doreserve_hours)).setSelection(hours - 1);
        // Reset so the wait ends on this submit's toast, not on one left by an earlier call in the
        // same test.
        ShadowToast.reset();
        activity.findViewById(R.id.doreserve_submit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static Intent park(String id) {
        return new Intent().putExtra("id", id).putExtra("state", "0");
    }

    private static Fragment fragment(Activity_ReserveRecord record, Class<? extends Fragment> tab) {
        for (Fragment f : record.getSupportFragmentManager().getFragments()) {
            // Hidden fragments are not skipped here; any fragment of the class that has a view is
            // taken.
            if (f != null && f.getClass() == tab && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static ListView list(Activity_ReserveRecord record, Class<? extends Fragment> tab) {
        Fragment f = fragment(record, tab);
        return f == null ? null : (ListView) f.getView().findViewById(R.id.reserve_listview);
    }

    /** The rows of a tab (without the footer), each "park plate". */
    private static String rows(Activity_ReserveRecord record, Class<? extends Fragment> tab) {
        ListView list = list(record, tab);
        StringBuilder rows = new StringBuilder();
        // The last list item is the footer, so count minus one rows are read, e.g. one reservation
        // gives count 2 and one row; a missing list gives an empty string.
        for (int i = 0; list != null && i < list.getCount() - 1; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.reserverecord_parkname)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.reservecord_carnumber)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void reservesAtAParkAndTheRecordListsEachKindInItsTab() {
        // Here the park is picked by coordinates instead of an id and must resolve to park 102.
        Intent favourite = new Intent().putExtra("x", "116.4181").putExtra("y", "39.9117");
        Activity_DoReserve activity = reserve(favourite, "京B54321", 2);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("东单体育中心停车场", ((TextView) activity.findViewById(R.id.doreserve_name)).getText().toString());
        Map<String, Object> made = Store.find("reservations", "plateNo", "京B54321");
        assertEquals("102", made.get("parkId"));
        // Two hours, spinner position 1, must give an end exactly 7,200,000 ms after the start.
        assertEquals(2 * 3600_000L, (Long) made.get("end") - (Long) made.get("start"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_ReserveRecord.class.getName(), next.getComponent().getClassName());

        long now = System.currentTimeMillis();
        // r1 ended an hour ago yet is still in the reserved state and must show in the finished
        // tab; r2 is cancelled and belongs in the cancelled tab, while the new reservation stays
        // in the doing tab.
        Store.insert("reservations", Store.row("id", "r1", "userid", "1", "parkId", "103", "plateNo", "京A12345",
                "start", now - 5 * 3600_000L, "end", now - 3600_000L, "state", "reserved"));
        Store.insert("reservations", Store.row("id", "r2", "userid", "1", "parkId", "101", "plateNo", "京A12345",
                "start", now - 9 * 3600_000L, "end", now - 8 * 3600_000L, "state", "cancelled"));
        Activity_ReserveRecord record = Robolectric.buildActivity(Activity_ReserveRecord.class, next).setup().get();
        waitUntil(() -> rows(record, Fragment_Reserve_Doing.class).equals("东单体育中心停车场 京B54321;"));
        waitUntil(() -> rows(record, Fragment_Reserve_Finished.class).equals("西单大悦城停车场 京A12345;"));
        // The cancelled tab is opened before its rows are awaited.
        record.findViewById(R.id.reserverecord_cancel).performClick();
        waitUntil(() -> rows(record, Fragment_Reserve_Cancelled.class).equals("王府井地下停车场 京A12345;"));
    }

    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Scrolled to its end twice, the second time after the tab's view was made again. */
    @Test
    public void aTabShownAgainLoadsItsNextPage() {
        long now = System.currentTimeMillis();
        // Fifteen cancelled reservations at hourly steps: a first page of 10 plus the footer makes
        // 11 items, and the next page brings the count to 16.
        for (int i = 0; i < 15; i++) {
            Store.insert("reservations", Store.row("id", "c" + i, "userid", "1", "parkId", "101", "plateNo", "京A12345",
                    "start", now - (i + 2) * 3600_000L, "end", now - (i + 1) * 3600_000L, "state", "cancelled"));
        }
        Activity_SuggestTest.loggedIn("13800138000");
        Activity_ReserveRecord record = Robolectric.buildActivity(Activity_ReserveRecord.class).setup().get();
        // Each pass expects 11 items again, so the remade view starts from the first page, and
        // reaching 16 after the scroll shows that the next page still loads.
        for (int shown = 0; shown < 2; shown++) {
            record.findViewById(R.id.reserverecord_cancel).performClick();
            waitUntil(() -> list(record, Fragment_Reserve_Cancelled.class) != null
                    && list(record, Fragment_Reserve_Cancelled.class).getCount() == 11);
            ListView list = list(record, Fragment_Reserve_Cancelled.class);
            // Laying the list out before and after setSelection gives it real children, so the
            // last item is on screen when the scroll listener is called.
            layOut(list);
            list.setSelection(list.getCount() - 1);
            layOut(list);
            ((AbsListView.OnScrollListener) fragment(record, Fragment_Reserve_Cancelled.class))
                    .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitUntil(() -> list.getCount() == 16);
            record.findViewById(R.id.reservercord_doing).performClick();
            // Answers caused by switching tabs are settled before the next pass, so they do not
            // land on the reopened tab.
            XparkRunner.settle();
        }
    }

    @Test
    public void aPlateWithAnOngoingReservationIsRefused() {
        // The first reservation for the plate succeeds; a second one at another park while it is
        // running must be refused with code 4008 and leave one row.
        reserve(park("101"), "京C11111", 1);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        reserve(park("103"), "京C11111", 3);
        assertEquals("错误码(4008) 预约失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.findAll("reservations", "plateNo", "京C11111").size());
    }

    @Test
    public void aFullParkTakesNoReservation() {
        // Park 105 must take no reservation, giving code 4007 and storing no row.
        reserve(park("105"), "京D22222", 1);
        assertEquals("错误码(4007) 预约失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Store.findAll("reservations", "plateNo", "京D22222").size());
    }
}
