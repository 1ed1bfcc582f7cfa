/*
 * Opens the payment screen for a long-term order written straight into the Store. It checks that
 * paying by balance takes the 600 total from the balance and marks the order paid. It also checks
 * that pressing pay with Alipay, the method selected when the screen opens, ends in a failure
 * toast and leaves the order, the balance and the success view as they were. user is the Store's
 * own row for user 1, so the tests change the balance the server sees; @Before records that
 * balance and @After puts it back.
 */
package com.galnodor.xPark.function.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class PrivateLongPayReserveActivityTest {
    /**
     * This is the Store's row itself, so putting a value into it changes what the payment code
     * reads and writes.
     */
    private Map<String, Object> user;
    private Object balanceBefore;

    @Before
    public void logIn() {
        UserInfo.setUserId("1");
        user = Store.find("users", "userid", "1");
        balanceBefore = user.get("balance");
    }

    @After
    public void restoreBalance() {
        // Puts the starting balance back even when a test fails, so later tests see the seeded
        // value.
        user.put("balance", balanceBefore);
    }

    /** An unpaid long-term order of user 1 on space 311: two months at 300 yuan. */
    private static Map<String, Object> order() {
        // A fresh id keeps orderId and orderNum unique on each call.
        String id = Store.nextId();
        // countMoney 600 is two months at 300. payType 0 and order_state 0 are the values the
        // tests treat as unpaid.
        return Store.insert("carport_orders", Store.row("orderId", id, "orderNum", "XPTEST" + id, "userid", "1",
                "carportId", "311", "ownerid", "2", "rentoutType", 0, "housName", "东华门小区",
                "housAddress", "北京市东城区东华门大街28号", "carNo", "京A12345", "beginmonthTime", 1798761600000L,
                "endmonthTime", 1803945600000L, "money", 300.0, "countMoney", 600.0,
                "payType", 0, "order_state", 0, "placeorde_time", System.currentTimeMillis()));
    }

    private PrivateLongPayReserveActivity open(Map<String, Object> order) {
        Intent intent = new Intent().putExtra("orderId", (String) order.get("orderId"));
        PrivateLongPayReserveActivity activity = Robolectric.buildActivity(PrivateLongPayReserveActivity.class, intent).setup().get();
        // count_tv gets text only once the order is shown, so the wait keeps the screen from being
        // read too early.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.count_tv)).getText().length() > 0);
        return activity;
    }

    @Test
    public void paysByBalance() throws Exception {
        user.put("balance", 1000.0);
        Map<String, Object> order = order();
        PrivateLongPayReserveActivity activity = open(order);
        // A total of 600.0 is shown without decimals, as "¥600".
        assertEquals("¥600", ((TextView) activity.findViewById(R.id.count_tv)).getText().toString());

        PublicPayReserveActivityTest.payByBalance(activity);
        waitUntil(() -> activity.findViewById(R.id.paysuccess_v).getVisibility() == View.VISIBLE);
        // 1000 − 600 leaves 400.
        assertEquals(400.0, ((Number) user.get("balance")).doubleValue(), 0.001);
        // Paying by balance sets payType to 3.
        assertEquals(3, ((Number) order.get("payType")).intValue());
    }

    @Test
    public void alipayLeavesItUnpaid() throws Exception {
        Map<String, Object> order = order();
        PrivateLongPayReserveActivity activity = open(order);
        // Alipay is the method chosen when the screen opens.
        Thread.sleep(1000);
        activity.findViewById(R.id.pay_btn).performClick();

        waitUntil(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((Number) order.get("payType")).intValue());
        // A failed payment must leave the balance exactly as @Before found it.
        assertEquals(((Number) balanceBefore).doubleValue(), ((Number) user.get("balance")).doubleValue(), 0.001);
        assertEquals(View.GONE, activity.findViewById(R.id.paysuccess_v).getVisibility());
    }
}
