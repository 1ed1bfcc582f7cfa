/*
 * Tests the wallet screen and the balance details list. logIn writes the login preferences and
 * returns the user's Store map; other tests import it. text reads a TextView inside a list row.
 * The wallet must show balance and frozen money and open the cash-out screen. The details list
 * must show signed amounts, newest first. The Store is reloaded after each test.
 */
package com.galnodor.xPark.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_WalletTest {

    /** Logs the older version in as phone, the way its login screen keeps it. */
    static Map<String, Object> logIn(String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("login", true).putString("phone", phone).commit();
        // Returns the user's Store map, so callers can edit it or read its userid.
        return Store.find("users", "phone", phone);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void reset() throws IOException {
        Store.load();
    }

    @Test
    public void showsBalanceAndFrozenMoney() {
        Map<String, Object> user = logIn("13800138000");
        // Values put on this map are what the screen then shows, so it reads them from the Store
        // when it loads.
        user.put("balance", 480.5);
        user.put("freezeBalance", 20.0);
        Activity_Wallet activity = Robolectric.buildActivity(Activity_Wallet.class).setup().get();
        TextView balance = activity.findViewById(R.id.wallet_balance);
        // The balance is filled in asynchronously; an empty text means it is not loaded yet.
        waitUntil(() -> balance.getText().length() > 0);
        // The expected texts keep the decimal, so 20.0 is shown as "20.0", not "20".
        assertEquals("480.5 元", balance.getText().toString());
        assertEquals("20.0 元", ((TextView) activity.findViewById(R.id.wallet_freezemoney)).getText().toString());

        activity.findViewById(R.id.wallet_getcash).performClick();
        assertEquals(Activity_GetCash.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceDetailsListTheMovements() {
        Map<String, Object> user = logIn("13800138000");
        // Two movements 3600000 ms apart, one hour: a 12.5 payment, then a 30.0 income.
        Store.insert("transactions", Store.row("userid", user.get("userid"), "tradeType", "余额支付",
                "tradeTime", 1500000000000L, "tradeMoney", -12.5));
        Store.insert("transactions", Store.row("userid", user.get("userid"), "tradeType", "停车收入",
                "tradeTime", 1500003600000L, "tradeMoney", 30.0));
        Activity_Wallet wallet = Robolectric.buildActivity(Activity_Wallet.class).setup().get();
        wallet.findViewById(R.id.wallet_yuedetails).performClick();
        assertEquals(Activity_YueDetails.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        Activity_YueDetails activity = Robolectric.buildActivity(Activity_YueDetails.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Row 0 is the later income, so the list is newest first.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("停车收入", text(newest, R.id.yuedetails_type));
        // Positive amounts gain a plus sign, and negative ones keep their minus.
        assertEquals("+30.0 元", text(newest, R.id.yuedetails_money));
        View paid = list.getAdapter().getView(1, null, list);
        assertEquals("余额支付", text(paid, R.id.yuedetails_type));
        assertEquals("-12.5 元", text(paid, R.id.yuedetails_money));
    }
}
