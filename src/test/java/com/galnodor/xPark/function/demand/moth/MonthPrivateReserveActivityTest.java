/*
 * Books private space 313 for a whole number of months and checks both the accepted and the
 * refused outcome. Before each test the space is made free and given an offer period computed from
 * the current clock. A shared helper opens the reserve screen, picks the user's plate from the
 * popup and presses reserve. The first test follows the order into the payment screen and compares
 * its shown total and start date with the store; the second marks the space taken and expects a
 * toast with no new order and no next screen.
 */
package com.galnodor.xPark.function.demand.moth;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.order.PrivateLongPayReserveActivity;
import com.galnodor.xPark.util.DatesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class MonthPrivateReserveActivityTest {
    /**
     * The live store row for space 313; tests read its status and offer dates back after booking.
     */
    private Map<String, Object> space;

    /** Space 313, free, offered for the three whole months after this one. */
    @Before
    public void freeSpace() throws Exception {
        UserInfo.setUserId("1");
        space = Store.find("carports", "carportId", "313");
        space.put("status", 0);
        // Example: run on 15 March, day 1 then plus one month gives 1 April as the offer start;
        // plus three months gives 1 July and minus one day gives 30 June as the end. The time of
        // day stays that of the clock.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.add(java.util.Calendar.MONTH, 1);
        space.put("beginmonthTime", c.getTimeInMillis());
        c.add(java.util.Calendar.MONTH, 3);
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        space.put("endmonthTime", c.getTimeInMillis());
    }

    /**
     * Does not wait for the result; each test waits for its own outcome, a started screen or a
     * toast.
     */
    private MonthPrivateReserveActivity reserveWithMyPlate() {
        MonthPrivateReserveActivity activity = Robolectric.buildActivity(MonthPrivateReserveActivity.class,
                new Intent().putExtra("id", "313")).setup().get();
        activity.findViewById(R.id.chooseCarplate_v).performClick();
        waitUntil(() -> popup() != null);
        popup().getContentView().findViewById(R.id.select_tv).performClick();
        activity.findViewById(R.id.reserve_btn).performClick();
        return activity;
    }

    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    @Test
    public void reserveALongTermSpace() {
        MonthPrivateReserveActivity activity = reserveWithMyPlate();
        // The reserve request completes asynchronously, so the test waits until a next screen has
        // been queued.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateLongPayReserveActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> order = Store.find("carport_orders", "orderId", next.getStringExtra("orderId"));
        assertEquals("京A12345", order.get("carNo"));
        // The order total is compared with a small tolerance because it is stored as a number that
        // may be a double.
        assertEquals(1350.0, ((Number) order.get("countMoney")).doubleValue(), 0.001);
        // Booking flips the space's status from 0, free, to 1, taken, which is the state the
        // second test sets by hand.
        assertEquals(1, ((Number) space.get("status")).intValue());

        PrivateLongPayReserveActivity pay = Robolectric.buildActivity(PrivateLongPayReserveActivity.class, next).setup().get();
        TextView count = (TextView) pay.findViewById(R.id.count_tv);
        waitUntil(() -> count.getText().length() > 0);
        assertEquals("¥1350", count.getText().toString());
        // The shown start date must equal the offer start set in setup, formatted by the same day
        // formatter the app uses.
        assertEquals(DatesUtil.getDay(((Number) space.get("beginmonthTime")).longValue()),
                ((TextView) pay.findViewById(R.id.begin_tv)).getText().toString());
    }

    @Test
    public void aTakenSpaceIsRefused() {
        // Status 1 is what a successful booking leaves, so the reserve request should now be
        // turned down.
        space.put("status", 1);
        // Row count before the attempt; an unchanged count proves no order was written.
        int before = Store.table("carport_orders").size();
        MonthPrivateReserveActivity activity = reserveWithMyPlate();
        waitUntil(() -> "该车位已被预约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Store.table("carport_orders").size());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
