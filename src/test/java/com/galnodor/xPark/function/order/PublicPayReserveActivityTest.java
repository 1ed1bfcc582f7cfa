/*
 * Tests paying for a reservation by account balance on the pay screen, working on user 1's live
 * row in the Store. Each test puts a fresh unpaid order into the Store and opens the pay screen
 * with only its orderId. It then picks balance and taps pay, and checks the toast, the balance,
 * the order's payType and the newest transaction. The user row is fetched in the setup, and the
 * app's payment writes to that same map, so changes show up in `user` directly. The teardown puts
 * the balance back so the tests do not affect each other.
 */
package com.galnodor.xPark.function.order;

import android.content.Intent;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import com.galnodor.xPark.XparkRunner;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class PublicPayReserveActivityTest {
    private Map<String, Object> user;
    /**
     * The balance as it was before the test changes it. restoreBalance writes it back, because the
     * tests overwrite the shared Store row.
     */
    private Object balanceBefore;

    @Before
    public void logIn() {
        UserInfo.setUserId("1");
        user = Store.find("users", "userid", "1");
        balanceBefore = user.get("balance");
    }

    @After
    public void restoreBalance() {
        // Runs even when a test fails, so a test that sets the balance to 10 or 100 never leaks
        // that value into the next test.
        user.put("balance", balanceBefore);
    }

    /** An unpaid order of user 1 at park 101: 5 + 20 + 2 = 27 yuan. */
    private static Map<String, Object> order() {
        String id = Store.nextId();
        // The order starts one hour from now (3,600,000 ms) and ends two hours later (7,200,000
        // ms), so it always lies in the future.
        long start = System.currentTimeMillis() + 3600_000L;
        return Store.insert("park_orders", Store.row("orderId", id, "orderNum", "XPTEST" + id, "userid", "1",
                "parkId", "101", "parkName", "王府井地下停车场", "parkAddress", "北京市东城区王府井大街138号",
                "carNo", "京A12345", "beginTime", start, "endTime", start + 7200_000L, "reservationFee", 5.0,
                "cash", 20.0, "thankFee", 2.0, "countMoney", 27.0, "payType", 0, "order_state", 0,
                "placeorde_time", System.currentTimeMillis()));
    }

    private PublicPayReserveActivity open(Map<String, Object> order) {
        Intent intent = new Intent().putExtra("orderId", (String) order.get("orderId"));
        PublicPayReserveActivity activity = Robolectric.buildActivity(PublicPayReserveActivity.class, intent).setup().get();
        TextView total = (TextView) activity.findViewById(R.id.total_money_tv);
        // The screen fills its fields after an asynchronous load. An empty total means the order
        // has not arrived yet, and reading any field earlier would give blanks.
        waitUntil(() -> total.getText().length() > 0);
        return activity;
    }

    /** Picks balance and taps pay; the pay button ignores taps less than 0.9 s after the last one. */
    static void payByBalance(android.app.Activity activity) throws InterruptedException {
        activity.findViewById(R.id.balance_pay_iv).performClick();
        // 1000 ms is 100 ms more than the 0.9 s window the pay button keeps after the previous
        // tap.
        Thread.sleep(1000);
        activity.findViewById(R.id.pay_btn).performClick();
    }

    @Test
    public void payByBalance() throws Exception {
        // 100 is enough to cover the 27 yuan total.
        user.put("balance", 100.0);
        Map<String, Object> order = order();
        PublicPayReserveActivity activity = open(order);
        assertEquals("¥ 27", ((TextView) activity.findViewById(R.id.total_money_tv)).getText().toString());

        payByBalance(activity);
        waitUntil(() -> "支付成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is 100 - 27 = 73, read back through the live row the app wrote to.
        assertEquals(73.0, ((Number) user.get("balance")).doubleValue(), 0.001);
        // After a balance payment the order's payType goes from 0 to 3.
        assertEquals(3, ((Number) order.get("payType")).intValue());
        // The newest transaction is the last element of the table. It is booked against user 1 as
        // a debit of -27.
        Map<String, Object> trade = Store.table("transactions").get(Store.table("transactions").size() - 1);
        assertEquals("1", trade.get("userid"));
        assertEquals(-27.0, ((Number) trade.get("tradeMoney")).doubleValue(), 0.001);
    }

    @Test
    public void tooLowBalanceIsRefused() throws Exception {
        // 10 is less than the 27 yuan total, so the payment is refused.
        user.put("balance", 10.0);
        Map<String, Object> order = order();
        PublicPayReserveActivity activity = open(order);

        payByBalance(activity);
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10.0, ((Number) user.get("balance")).doubleValue(), 0.001);
        // The order's payType stays at its unpaid value of 0.
        assertEquals(0, ((Number) order.get("payType")).intValue());
    }
}
