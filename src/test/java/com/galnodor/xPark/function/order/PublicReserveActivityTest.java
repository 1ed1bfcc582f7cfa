/*
 * Tests the reservation form for a public car park. The first test fills in the start and end
 * times, the plate and the thank fee, and taps reserve. It then checks the order saved in the
 * Store and opens the pay screen from the very intent that the form started. The second test uses
 * a user with no car: the plate row opens a dialog instead of a plate popup, reserving is refused
 * without adding an order, and the dialog leads to the add-car screen. Times are always picked in
 * next year, so they lie in the future on any day the test runs.
 */
package com.galnodor.xPark.function.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.my.addCars.AddCarsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class PublicReserveActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PublicReserveActivity open(String parkId) {
        Intent intent = new Intent().putExtra("parkId", parkId);
        PublicReserveActivity activity = Robolectric.buildActivity(PublicReserveActivity.class, intent).setup().get();
        // The security fee text stays empty until the park's data has loaded asynchronously, so it
        // serves as the sign that the form is ready.
        waitUntil(() -> text(activity, R.id.security_money_tv).length() > 0);
        return activity;
    }

    /** Opens the time row's picker, turns it to next year at hour:00 and confirms. */
    private static void pickTime(Activity activity, int rowId, int hour) {
        // Tapping the row opens the picker in the activity's window. Its wheels are then found by
        // tag on the decor view.
        activity.findViewById(rowId).performClick();
        View decor = activity.getWindow().getDecorView();
        WheelView year = (WheelView) decor.findViewWithTag("year");
        // Adding one year keeps the chosen time in the future whatever the current date is. The
        // minute wheel is set to 0, which makes the times end in ":00".
        year.setCurrentItem(year.getCurrentItem() + 1);
        ((WheelView) decor.findViewWithTag("hour")).setCurrentItem(hour);
        ((WheelView) decor.findViewWithTag("min")).setCurrentItem(0);
        decor.findViewWithTag("btnSubmit").performClick();
    }

    static PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup is returned even after it has been dismissed. The isShowing check turns
        // both "no popup" and "already closed" into null.
        return popup != null && popup.isShowing() ? popup : null;
    }

    @Test
    public void reserveAPublicCarPark() {
        UserInfo.setUserId("1");
        PublicReserveActivity activity = open("101");
        assertEquals("5元", text(activity, R.id.reserve_money_tv));
        assertEquals("20元", text(activity, R.id.security_money_tv));

        pickTime(activity, R.id.starttime_v, 10);
        pickTime(activity, R.id.endtime_v, 12);
        String start = text(activity, R.id.starttime_tv);
        // The start text begins with next year and a dash, and ends with " 10:00". The text itself
        // is passed as the assertion message.
        assertTrue(start, start.startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-") && start.endsWith(" 10:00"));
        assertTrue(text(activity, R.id.endtime_tv).endsWith(" 12:00"));

        activity.findViewById(R.id.carplate_v).performClick();
        waitUntil(() -> shownPopup() != null);
        // The wheel is left untouched, so confirming picks the plate it shows first, which for
        // user 1 is 京A12345.
        shownPopup().getContentView().findViewById(R.id.select_tv).performClick();
        assertEquals("京A12345", text(activity, R.id.carPlate_tv));

        ((EditText) activity.findViewById(R.id.thank_money_et)).setText("2.5");
        // Typing the thank fee moves the seek bar with it: 2.5 yuan sets progress 12.
        assertEquals(12, ((SeekBar) activity.findViewById(R.id.thank_sb)).getProgress());

        activity.findViewById(R.id.reserve_btn).performClick();
        // The order is created asynchronously. peek waits without taking the intent, and
        // getNextStartedActivity then takes it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicPayReserveActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> order = Store.find("park_orders", "orderId", next.getStringExtra("orderId"));
        assertEquals("1", order.get("userid"));
        assertEquals("京A12345", order.get("carNo"));
        // 5 reservation fee + 20 security + 2.5 thank fee = 27.5.
        assertEquals(27.5, ((Number) order.get("countMoney")).doubleValue(), 0.001);
        // The form finishes itself once it has handed over to the pay screen.
        assertTrue(activity.isFinishing());

        // Reusing the started intent gives the pay screen the orderId that the form created.
        PublicPayReserveActivity pay = Robolectric.buildActivity(PublicPayReserveActivity.class, next).setup().get();
        waitUntil(() -> text(pay, R.id.total_money_tv).length() > 0);
        assertEquals("王府井地下停车场", text(pay, R.id.name_tv));
        // The pay screen shows the start time in the same text as the form.
        assertEquals(start, text(pay, R.id.starttime_tv));
        assertEquals("¥ 5", text(pay, R.id.reserve_money_tv));
        assertEquals("¥ 20", text(pay, R.id.security_money_tv));
        assertEquals("¥ 2.5", text(pay, R.id.thank_money_tv));
        assertEquals("¥ 27.5", text(pay, R.id.total_money_tv));
    }

    @Test
    public void withNoPlateTheReservationIsRefused() {
        UserInfo.setUserId("2");
        List<Map<String, Object>> orders = Store.table("park_orders");
        // The row count before the attempt, used to prove the refused reservation adds no order.
        int before = orders.size();
        PublicReserveActivity activity = open("102");
        pickTime(activity, R.id.starttime_v, 10);
        pickTime(activity, R.id.endtime_v, 12);

        // User 2 has no car: the plate row offers to add one instead of a plate wheel.
        activity.findViewById(R.id.carplate_v).performClick();
        // User 2 has no car, so tapping the plate row shows an AlertDialog and no plate popup.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(shownPopup());

        activity.findViewById(R.id.reserve_btn).performClick();
        // The refusal happens during the click, so the toast is read without waiting. Both times
        // were picked; the plate is empty.
        assertEquals("请完善信息!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, orders.size());

        // android.R.id.button1 is the dialog's positive button, which opens the add-car screen.
        dialog.findViewById(android.R.id.button1).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AddCarsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
