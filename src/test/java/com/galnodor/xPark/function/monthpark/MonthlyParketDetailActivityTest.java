/*
 * Tests booking a monthly lot: detail screen, then booking screen (start date, plate, months),
 * then a pay sheet choosing the balance, then a confirmation sheet that pays. The shared book()
 * helper runs every step up to the confirmation sheet; each test then pays, or checks the refusal,
 * or views a full lot. The store is shared by all tests and mutated here, so keep snapshots user
 * 1's balance and two table sizes before each test and restore rolls them back after.
 */
package com.galnodor.xPark.function.monthpark;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.demand.order.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class MonthlyParketDetailActivityTest {
    /**
     * Snapshot taken before each test: user 1's balance value and the row counts of month_orders
     * and transactions.
     */
    private Object balance;
    private int orders, transactions;

    /** The tests change user 1's balance and add orders and payments: others find the store as seeded. */
    @Before
    public void keep() {
        balance = Store.find("users", "userid", "1").get("balance");
        orders = Store.table("month_orders").size();
        transactions = Store.table("transactions").size();
    }

    @After
    public void restore() {
        Store.find("users", "userid", "1").put("balance", balance);
        // Rows appended after the snapshot are removed, which also drops the order whose state a
        // test changed; rows present before are left as they were.
        Store.table("month_orders").subList(orders, Store.table("month_orders").size()).clear();
        Store.table("transactions").subList(transactions, Store.table("transactions").size()).clear();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only a popup that is still showing counts; otherwise null.
     */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /**
     * flag 1 opens the detail as bookable, 0 as view only.
     */
    private static MonthlyParketDetailActivity detail(String id, int flag) {
        Intent intent = new Intent().putExtra("id", id).putExtra("flag", flag);
        return Robolectric.buildActivity(MonthlyParketDetailActivity.class, intent).setup().get();
    }

    /** From lot 403's detail: start date next year, my plate, 3 months; pay pressed. Returns the booking screen. */
    private static MonthPayReserveActivity book() {
        UserInfo.setUserId("1");
        MonthlyParketDetailActivity detail = detail("403", 1);
        // The bookable view only becomes visible once the lot's data has loaded.
        waitUntil(() -> detail.findViewById(R.id.okstatus_v).getVisibility() == View.VISIBLE);
        assertEquals("百货大楼北侧入口", text(detail, R.id.ok_entrance_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.nostatus_v).getVisibility());
        detail.findViewById(R.id.ok_reserve_btn).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // 600 is lot 403's monthly price, handed on to the booking screen.
        assertEquals(600, next.getIntExtra("price", 0));

        MonthPayReserveActivity book = Robolectric.buildActivity(MonthPayReserveActivity.class, next).setup().get();
        book.findViewById(R.id.ctime_v).performClick();
        View decor = book.getWindow().getDecorView();
        // The picker's year wheel is found by tag and moved on one year, so the start date falls
        // in the next year, as the first test checks.
        WheelView year = (WheelView) decor.findViewWithTag("year");
        year.setCurrentItem(year.getCurrentItem() + 1);
        decor.findViewWithTag("btnSubmit").performClick();
        book.findViewById(R.id.ccarplate_v).performClick();
        waitUntil(() -> popup() != null);
        // Picking in the plate popup fills user 1's plate.
        popup().getContentView().findViewById(R.id.select_tv).performClick();
        assertEquals("京A12345", text(book, R.id.carplate_tv));
        ((EditText) book.findViewById(R.id.months_et)).setText("3");
        // The total is months times the monthly price: 3 × 600 = 1800.
        assertEquals("1800", text(book, R.id.count_tv));
        book.findViewById(R.id.pay_btn).performClick();
        // The pay sheet: choose the balance.
        waitUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.balance_pay_iv) != null);
        View sheet = popup().getContentView();
        sheet.findViewById(R.id.balance_pay_iv).performClick();
        // The sheet's button takes no click within 900 ms (wall clock) of the last one it took, on any
        // screen: the previous test's. A person takes a moment.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // The helper declares no checked exception, so an interrupt fails the test instead.
            throw new AssertionError(e);
        }
        sheet.findViewById(R.id.pay_btn).performClick();
        // The next sheet, holding the balance field, is the confirmation the tests act on.
        waitUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.balance_tv) != null);
        return book;
    }

    private static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = Store.table("month_orders");
        // Taken as the order book() just wrote, since it was appended last.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void aReservableLotIsBookedAndPaidByBalance() {
        Map<String, Object> user = Store.find("users", "userid", "1");
        // The balance is set on the live store row, so the screens read 2000.
        user.put("balance", 2000.0);
        MonthPayReserveActivity book = book();
        Map<String, Object> order = lastOrder();
        assertEquals("403", order.get("monthId"));
        assertEquals("京A12345", order.get("carNo"));
        // starttime begins with a four-digit year, which must be next year after the wheel step.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 1), Integer.parseInt(((String) order.get("starttime")).substring(0, 4)));
        assertEquals(1800, ((Number) order.get("countMoney")).intValue());
        // 0 means unpaid right after booking; the test expects 1 once paid.
        assertEquals(0, ((Number) order.get("order_state")).intValue());

        View sheet = popup().getContentView();
        assertEquals("2000", ((TextView) sheet.findViewById(R.id.balance_tv)).getText().toString());
        assertEquals("1800", ((TextView) sheet.findViewById(R.id.fee_tv)).getText().toString());
        sheet.findViewById(R.id.pay_btn).performClick();
        waitUntil(() -> shadowOf(book).peekNextStartedActivity() != null);
        assertEquals(OrderActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        assertTrue(book.isFinishing());
        assertEquals(1, ((Number) order.get("order_state")).intValue());
        // The balance drops by the total: 2000 − 1800 = 200.
        assertEquals(200.0, ((Number) user.get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void tooLowABalanceCannotPay() {
        Map<String, Object> user = Store.find("users", "userid", "1");
        // 100 is below the 1800 total, so the sheet shows an error, disables pay and leaves the
        // order at state 0.
        user.put("balance", 100.0);
        book();
        View sheet = popup().getContentView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.erro_tv).getVisibility());
        assertFalse(sheet.findViewById(R.id.pay_btn).isEnabled());
        assertEquals(0, ((Number) lastOrder().get("order_state")).intValue());
    }

    @Test
    public void aFullLotShowsItsDataOnly() {
        // Lot 405 is full and opened with flag 0, so only the view-only block shows.
        MonthlyParketDetailActivity detail = detail("405", 0);
        waitUntil(() -> detail.findViewById(R.id.nostatus_v).getVisibility() == View.VISIBLE);
        assertEquals("800元/月", text(detail, R.id.no_price_tv));
        assertEquals("东安门大街北侧入口", text(detail, R.id.no_entrance_tv));
        assertEquals("车位紧张，请提前联系管理员", text(detail, R.id.no_tag_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.okstatus_v).getVisibility());
    }
}
