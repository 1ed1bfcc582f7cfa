/*
 * Opens the payment screen for a short-term order written straight into the Store. It checks the
 * shown range, duration, rate and total, then pays by balance: the pay panel must hide, the
 * success view must show, 15 must leave the balance and payType must become 3. A second test
 * selects WeChat Pay, presses pay and expects a failure toast, with the order unpaid and the pay
 * panel still shown. @Before takes user 1's Store row and its balance, and @After puts the balance
 * back, because paying changes that shared row.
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
public class PrivateShortPayReserveActivityTest {
    /**
     * This is the Store's row itself, so a payment by balance changes it directly.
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
        user.put("balance", balanceBefore);
    }

    /** An unpaid short-term order of user 1 on space 301: 09:00 to 12:00 at 5 yuan an hour. */
    private static Map<String, Object> order() {
        String id = Store.nextId();
        // countMoney 15 is three hours at 5. feeType 2 with money 5.0 is expected to show as a
        // rate per hour.
        return Store.insert("carport_orders", Store.row("orderId", id, "orderNum", "XPTEST" + id, "userid", "1",
                "carportId", "301", "ownerid", "2", "rentoutType", 1, "housName", "东华门小区",
                "housAddress", "北京市东城区东华门大街28号", "carNo", "京A12345", "rentDate", System.currentTimeMillis(),
                "beginTime", "09:00:00", "endTime", "12:00:00", "feeType", 2, "money", 5.0, "countMoney", 15.0,
                "payType", 0, "order_state", 0, "placeorde_time", System.currentTimeMillis()));
    }

    private PrivateShortPayReserveActivity open(Map<String, Object> order) {
        Intent intent = new Intent().putExtra("orderId", (String) order.get("orderId"));
        PrivateShortPayReserveActivity activity = Robolectric.buildActivity(PrivateShortPayReserveActivity.class, intent).setup().get();
        // countfee_tv gets text only once the order is shown, so the screen is not read before
        // that.
        waitUntil(() -> text(activity, R.id.countfee_tv).length() > 0);
        return activity;
    }

    private static String text(PrivateShortPayReserveActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndPaysByBalance() throws Exception {
        Map<String, Object> order = order();
        PrivateShortPayReserveActivity activity = open(order);
        assertEquals("09:00~12:00", text(activity, R.id.hs_tv));
        // 09:00 to 12:00 is shown as 3 hours.
        assertEquals("3 小时", text(activity, R.id.parktime_tv));
        assertEquals("5 元/小时", text(activity, R.id.feetype_tv));
        assertEquals("¥15", text(activity, R.id.countfee_tv));

        PublicPayReserveActivityTest.payByBalance(activity);
        waitUntil(() -> activity.findViewById(R.id.paysuccess_v).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.pay_v).getVisibility());
        // The balance must drop by exactly the 15 total, starting from whatever the Store held for
        // user 1.
        assertEquals(((Number) balanceBefore).doubleValue() - 15, ((Number) user.get("balance")).doubleValue(), 0.001);
        assertEquals(3, ((Number) order.get("payType")).intValue());
    }

    @Test
    public void weChatPayLeavesItUnpaid() throws Exception {
        Map<String, Object> order = order();
        PrivateShortPayReserveActivity activity = open(order);
        activity.findViewById(R.id.wx_pay_iv).performClick();
        Thread.sleep(1000);
        activity.findViewById(R.id.pay_btn).performClick();

        waitUntil(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((Number) order.get("payType")).intValue());
        // After a failed payment the pay panel stays visible, so the user can try again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_v).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.paysuccess_v).getVisibility());
    }
}
