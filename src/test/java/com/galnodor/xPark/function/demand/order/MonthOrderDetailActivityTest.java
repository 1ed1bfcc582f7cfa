/*
 * Pays monthly order 502 from the wallet balance twice. First the balance is too low, so the order
 * and balance must stay unchanged. Then the balance is raised in the store and the same button is
 * pressed again.
 */
package com.galnodor.xPark.function.demand.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class MonthOrderDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test; the checks rely on user 1 starting with 500 and order 502
        // starting unpaid, as loaded here.
        Store.load();
        UserInfo.setUserId("1");
    }

    @Test
    public void unpaidMonthlyOrderIsPaidByBalanceOnlyWhenTheBalanceCoversIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthOrderDetailActivity.class).putExtra("id", "502");
        MonthOrderDetailActivity activity = Robolectric.buildActivity(MonthOrderDetailActivity.class, intent).setup().get();
        TextView state = (TextView) activity.findViewById(R.id.pay_state_tv);
        View payBtn = activity.findViewById(R.id.pay_btn);
        // Waits for the order to load before pressing pay, so the button acts on the fetched
        // order.
        waitUntil(() -> "未支付".contentEquals(state.getText()));

        // 1350 owed, 500 held: refused, nothing changes.
        payBtn.performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", state.getText().toString());
        // The refused payment must leave the stored balance exactly as it was.
        assertEquals(500.0, ((Number) Store.find("users", "userid", "1").get("balance")).doubleValue(), 0);

        // Raising the balance straight in the store lets the second press succeed without leaving
        // the screen.
        Store.find("users", "userid", "1").put("balance", 2000.0);
        payBtn.performClick();
        waitUntil(() -> "已支付".contentEquals(state.getText()));
        assertEquals(View.GONE, payBtn.getVisibility());
        // 2000 minus the 1350 owed leaves 650, so exactly the order total was taken.
        assertEquals(650.0, ((Number) Store.find("users", "userid", "1").get("balance")).doubleValue(), 0);
        // The stored order moves to state 1 along with the paid label shown on screen.
        assertEquals(1, ((Number) Store.find("month_orders", "orderdetaid", "502").get("order_state")).intValue());
    }
}
