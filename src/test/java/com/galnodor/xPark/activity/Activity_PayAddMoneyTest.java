/*
 * Drives the top-up flow against the Store. A user is logged in, and the amount screen's
 * choose-pay button must start the payment screen. On that screen, a top-up of 50 through the zfb
 * option is expected to end in the failure toast. The test then checks that one unpaid order of 50
 * is recorded while the user's balance is unchanged.
 */
package com.galnodor.xPark.activity;

import android.widget.EditText;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static com.galnodor.xPark.activity.Activity_WalletTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_PayAddMoneyTest {

    /**
     * Store.load() runs after every test, so the recharge row written here does not reach the next
     * test.
     */
    @After
    public void reset() throws IOException {
        Store.load();
    }

    @Test
    public void aTopUpIsLeftUnpaidAndTheBalanceStays() {
        Map<String, Object> user = logIn("13800138000");
        Activity_AddMoney addMoney = Robolectric.buildActivity(Activity_AddMoney.class).setup().get();
        addMoney.findViewById(R.id.addmoney_choosepay).performClick();
        assertEquals(Activity_PayAddMoney.class.getName(),
                shadowOf(addMoney).getNextStartedActivity().getComponent().getClassName());

        // The payment screen is built fresh, without the intent captured above; that intent was
        // only checked for its target class.
        Activity_PayAddMoney activity = Robolectric.buildActivity(Activity_PayAddMoney.class).setup().get();
        ((EditText) activity.findViewById(R.id.payaddmoney_money)).setText("50");
        activity.findViewById(R.id.payaddmoney_zfb).performClick();
        // The payment outcome arrives asynchronously, so the test polls until any toast exists
        // before reading it.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the screen open rather than finishing it.
        assertFalse(activity.isFinishing());
        // An order row exists even though payment failed; it is found by the logged-in user's id.
        List<Map<String, Object>> orders = Store.findAll("recharges", "userid", user.get("userid"));
        assertEquals(1, orders.size());
        assertEquals(50.0, ((Number) orders.get(0).get("money")).doubleValue(), 0.001);
        assertEquals(false, orders.get(0).get("paid"));
        // Read from the same map logIn returned; the expected 500 means nothing was credited for
        // the unpaid order.
        assertEquals(500.0, ((Number) user.get("balance")).doubleValue(), 0.001);
    }
}
