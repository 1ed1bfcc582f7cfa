/*
 * An expired long-term private-space order, state 2, is opened straight through its detail screen
 * with the order id as extra. The screen must label it expired and hide the pay button even though
 * it was never paid.
 */
package com.galnodor.xPark.function.demand.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class PrivateOrderDetail_L_ActivityTest {
    @Test
    public void expiredUnpaidOrderOffersNoPay() throws Exception {
        // This test has no setup method, so it loads the store itself before adding a row.
        Store.load();
        // An unpaid long-term order with state 2, which the screen is expected to show as expired.
        String id = (String) OrderActivityTest.carportOrder(0, 0, 2, System.currentTimeMillis()).get("orderId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateOrderDetail_L_Activity.class).putExtra("id", id);
        PrivateOrderDetail_L_Activity activity = Robolectric.buildActivity(PrivateOrderDetail_L_Activity.class, intent).setup().get();
        TextView state = (TextView) activity.findViewById(R.id.pay_state_tv);
        // The state fills in after an asynchronous load, so its text is awaited before checking.
        waitUntil(() -> state.length() > 0);
        assertEquals("已失效", state.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_btn).getVisibility());
    }
}
