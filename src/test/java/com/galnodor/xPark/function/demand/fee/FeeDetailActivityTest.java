/*
 * Tests paying a parking bill. The bill screen shows an unpaid bill from the store, and its pay
 * button leads to the payment screen. Paying from balance settles the bill, while the two other
 * methods fail and leave everything unchanged. Before logs in a fresh user with a balance of 100,
 * and bill adds one unpaid bill of 36.5 for that user. openPay builds the payment screen and waits
 * for it to load, and pay picks a method and taps pay. The row maps returned by Store.insert are
 * read again after payment, so the checks expect them to carry the server's updates.
 */
package com.galnodor.xPark.function.demand.fee;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.util.DatesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class FeeDetailActivityTest {
    /**
     * Fixed start time in milliseconds. The bill ends 9,000,000 ms, that is 2.5 hours, later.
     */
    private static final long BEGIN = 1796728200000L;
    private Map<String, Object> user;

    /** A new user with 100 yuan of balance. */
    @Before
    public void logIn() {
        String userid = Store.nextId();
        // The balance of 100.0 is the base of the arithmetic below: paying 36.5 leaves 63.5.
        user = Store.insert("users", Store.row("userid", userid, "phone", "132" + userid, "balance", 100.0));
        UserInfo.setUserId(userid);
    }

    /** An unpaid bill of 36.5 yuan at 西单大悦城停车场. */
    private Map<String, Object> bill() {
        String id = Store.nextId();
        // payState 0 marks the bill unpaid. The balance payment is expected to change it to 1.
        return Store.insert("fee_bills", Store.row("parkcharge", id, "payidentifying", "JFTEST" + id,
                "userid", user.get("userid"), "parkName", "西单大悦城停车场", "parkAddress", "北京市西城区西单北大街131号",
                "beginTime", BEGIN, "endTime", BEGIN + 9000_000L, "payMoney", 36.5, "payState", 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static FeePayReserveActivity openPay() {
        FeePayReserveActivity pay = Robolectric.buildActivity(FeePayReserveActivity.class).setup().get();
        // The total stays empty until the bill has loaded, so a non-empty total means the screen
        // is ready to pay.
        waitUntil(() -> text(pay, R.id.total_money_tv).length() > 0);
        return pay;
    }

    private static void pay(Activity pay, int method) throws InterruptedException {
        pay.findViewById(method).performClick();
        Thread.sleep(1000); // the pay button ignores taps within 0.9 s of the last one
        ShadowToast.reset();
        pay.findViewById(R.id.pay_btn).performClick();
    }

    @Test
    public void showsTheBillAndPaysItByBalance() throws Exception {
        Map<String, Object> bill = bill();
        FeeDetailActivity detail = Robolectric.buildActivity(FeeDetailActivity.class).setup().get();
        // The detail view is shown only once the bill has loaded.
        waitUntil(() -> detail.findViewById(R.id.detail_v).getVisibility() == View.VISIBLE);
        assertEquals(bill.get("payidentifying"), text(detail, R.id.orderno_tv));
        assertEquals("西单大悦城停车场", text(detail, R.id.name_tv));
        assertEquals("¥ 36.5", text(detail, R.id.money_tv));
        // Times are compared through DatesUtil.getMinute, so the check follows that helper's
        // format rather than a fixed string.
        assertEquals(DatesUtil.getMinute(BEGIN), text(detail, R.id.starttime_tv));
        assertEquals(DatesUtil.getMinute(BEGIN + 9000_000L), text(detail, R.id.endtime_tv));

        detail.findViewById(R.id.pay_btn).performClick();
        Intent toPay = shadowOf(detail).getNextStartedActivity();
        assertEquals(FeePayReserveActivity.class.getName(), toPay.getComponent().getClassName());
        FeePayReserveActivity pay = openPay();
        assertEquals("北京市西城区西单北大街131号", text(pay, R.id.address_tv));
        pay(pay, R.id.balance_pay_iv);
        waitUntil(() -> pay.findViewById(R.id.paysuccess_v).getVisibility() == View.VISIBLE);
        // 100 minus 36.5 leaves 63.5.
        assertEquals(63.5, ((Number) user.get("balance")).doubleValue(), 0.001);
        assertEquals(1, ((Number) bill.get("payState")).intValue());
        List<Map<String, Object>> trades = Store.findAll("transactions", "userid", user.get("userid"));
        // The payment is recorded as a negative transaction equal to the bill amount.
        assertEquals(-36.5, ((Number) trades.get(0).get("tradeMoney")).doubleValue(), 0.001);
        // The bill screen reloads on the payment: nothing is left to pay.
        waitUntil(() -> detail.findViewById(R.id.empty_v).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.detail_v).getVisibility());
    }

    @Test
    public void withNoBillTheEmptyViewShows() {
        FeeDetailActivity detail = Robolectric.buildActivity(FeeDetailActivity.class).setup().get();
        // With no bill, the empty view shows together with a toast saying there are no fees.
        waitUntil(() -> detail.findViewById(R.id.empty_v).getVisibility() == View.VISIBLE);
        assertEquals("暂无待缴费用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPayAndAlipayLeaveItUnpaid() throws Exception {
        Map<String, Object> bill = bill();
        FeePayReserveActivity pay = openPay();
        // Each method is tried in turn on the same screen. The sleep inside pay keeps the second
        // tap from being ignored.
        for (int method : new int[]{R.id.zfb_pay_iv, R.id.wx_pay_iv}) {
            pay(pay, method);
            waitUntil(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, pay.findViewById(R.id.paysuccess_v).getVisibility());
        }
        // After both failures the bill is still unpaid and the balance is still 100.
        assertEquals(0, ((Number) bill.get("payState")).intValue());
        assertEquals(100.0, ((Number) user.get("balance")).doubleValue(), 0.001);
    }
}
