/*
 * Seeds a user with a balance and a frozen balance in the test server's store and makes that user
 * current. It then opens the wallet screen and checks that both amounts appear as text once they
 * have loaded.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class MyWalletActivityTest {

    @Test
    public void showsTheBalanceTheServerHolds() {
        String id = Store.nextId();
        Store.insert("users", Store.row("userid", id, "balance", 321.5, "freezeBalance", 100.0));
        UserInfo.setUserId(id);
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = (TextView) activity.findViewById(R.id.balance_tv);
        // The balance is filled in asynchronously, so this wait has to come before the assertions
        // or they would read an empty view.
        waitUntil(() -> balance.getText().length() > 0);
        assertEquals("321.5", balance.getText().toString());
        // The seed value 100.0 is expected as "100", while 321.5 keeps its fraction.
        assertEquals("100", ((TextView) activity.findViewById(R.id.frozen_tv)).getText().toString());
    }
}
