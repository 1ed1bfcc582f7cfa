/*
 * Walks a signed-in user from the detail screen of private space 311 through booking it. The
 * detail screen's fields and its reserve button come first, then the intent that button starts,
 * whose id extra carries the space. That intent then drives the reserve screen, where a plate is
 * picked from a popup and the booking is sent. The new order row is looked up in the store by the
 * order id the payment screen receives. Fields captured per test instance let the teardown undo
 * both side effects the booking leaves in the shared store.
 */
package com.galnodor.xPark.function.demand.moth;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.order.PrivateLongPayReserveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class MonthPrivateDetailActivityTest {
    /**
     * The live row map from the store, kept so the teardown can reset the same map the booking
     * marks as taken.
     */
    private final Map<String, Object> space = Store.find("carports", "carportId", "311");
    /**
     * JUnit builds a new instance for each test, so this size is read before the test runs and
     * marks where rows added by the booking begin.
     */
    private final int orders = Store.table("carport_orders").size();

    /** Space 311 free again and its order gone, as seeded. */
    @After
    public void restore() {
        space.put("status", 0);
        // Clears the tail from the recorded size to the end; this assumes every order the test
        // made was appended after the seeded rows.
        Store.table("carport_orders").subList(orders, Store.table("carport_orders").size()).clear();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsALongTermPrivateSpaceAndBooksIt() {
        UserInfo.setUserId("1");
        MonthPrivateDetailActivity detail = Robolectric.buildActivity(MonthPrivateDetailActivity.class,
                new Intent().putExtra("carId", "311")).setup().get();
        // The screen fills its fields after an asynchronous load, so every assertion below waits
        // for the name to be non-empty first.
        waitUntil(() -> text(detail, R.id.name_tv).length() > 0);
        assertEquals("东华门小区", text(detail, R.id.name_tv));
        assertEquals("地下车位", text(detail, R.id.type_tv));
        assertEquals("李四", text(detail, R.id.owner_tv));
        assertEquals("13900139000", text(detail, R.id.phone_tv));
        assertEquals("东华门大街北侧地库入口", text(detail, R.id.entrance_tv));
        assertEquals("长租优先", text(detail, R.id.tag_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reserve_btn).getVisibility());

        detail.findViewById(R.id.reserve_btn).performClick();
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // checked once.
        Intent reserve = shadowOf(detail).getNextStartedActivity();
        assertEquals(MonthPrivateReserveActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("311", reserve.getStringExtra("id"));

        // The captured intent is fed back in as is, so the reserve screen sees exactly the id
        // extra the detail screen put on it.
        MonthPrivateReserveActivity book = Robolectric.buildActivity(MonthPrivateReserveActivity.class, reserve).setup().get();
        book.findViewById(R.id.chooseCarplate_v).performClick();
        // The plate chooser opens as a popup window, not a view in the activity, so it is found
        // through the application's latest popup.
        waitUntil(() -> popup() != null);
        popup().getContentView().findViewById(R.id.select_tv).performClick();
        book.findViewById(R.id.reserve_btn).performClick();
        // peek leaves the intent queued so the following get can still take it once the reserve
        // request has finished.
        waitUntil(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent pay = shadowOf(book).getNextStartedActivity();
        assertEquals(PrivateLongPayReserveActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> order = Store.find("carport_orders", "orderId", pay.getStringExtra("orderId"));
        assertEquals("311", order.get("carportId"));
        assertEquals("京A12345", order.get("carNo"));
    }

    /**
     * Returns the newest popup only while it is showing; a dismissed one counts as null so the
     * wait keeps polling.
     */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }
}
