/*
 * Tests the toll-collector verification form and the payment record list against the Store.
 * Verification must fail for a park name that is not stored and succeed, writing a toller row, for
 * the name of park 101. The record list must show only the user's negative-amount transactions.
 * @After clears the verifications and the two kinds of transaction the test inserts.
 */
package com.galnodor.xPark.activity;

import android.widget.EditText;
import android.widget.ListView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(XparkRunner.class)
public class Activity_TollerOKTest {

    @After
    public void restore() {
        // Clears the whole verifications table, not only the rows made here.
        Store.table("verifications").clear();
        Store.table("transactions").removeIf(t -> "测试缴费".equals(t.get("tradeType")) || "测试充值".equals(t.get("tradeType")));
    }

    @Test
    public void tollerVerificationNeedsAParkThatExists() {
        Activity_MainTest.loggedIn("13800138000", "0");
        Activity_TollerOK toller = Robolectric.buildActivity(Activity_TollerOK.class).setup().get();
        ((EditText) toller.findViewById(R.id.toller_park)).setText("没有这个停车场");
        ((EditText) toller.findViewById(R.id.toller_name)).setText("张三");
        toller.findViewById(R.id.tollerok_submit).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith can be called while
        // still waiting.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提交失败"));
        assertTrue(Store.table("verifications").isEmpty());

        ((EditText) toller.findViewById(R.id.toller_park)).setText((String) Store.find("parks", "parkId", "101").get("parkName"));
        toller.findViewById(R.id.tollerok_submit).performClick();
        waitUntil(() -> "提交成功,等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张三", Store.find("verifications", "kind", "toller").get("name"));
    }

    @Test
    public void payRecordListsOnlyPayments() {
        Activity_MainTest.loggedIn("13900139000", "0");
        // One payment with a negative amount and one top-up with a positive amount for user 2.
        Store.insert("transactions", Store.row("userid", "2", "tradeType", "测试缴费", "tradeTime", 1765000000000L, "tradeMoney", -12.0));
        Store.insert("transactions", Store.row("userid", "2", "tradeType", "测试充值", "tradeTime", 1765000100000L, "tradeMoney", 50.0));
        Activity_PayRecord record = Robolectric.buildActivity(Activity_PayRecord.class).setup().get();
        ListView list = (ListView) record.findViewById(R.id.listView);
        // Waits only for some rows to load, then compares the full count.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // The expected count covers all of user 2's stored transactions, not just the two
        // inserted, keeping only those below zero.
        long payments = Store.findAll("transactions", "userid", "2").stream()
                .filter(t -> ((Number) t.get("tradeMoney")).doubleValue() < 0).count();
        assertEquals(payments, list.getAdapter().getCount());
    }
}
