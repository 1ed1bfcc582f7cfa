/*
 * Covers the wallet cash-out tabs: setting the payout account, applying for a withdrawal and the
 * withdrawal record. Each test gets a fresh user holding 500 with a payout account, and the
 * activity is built anew by opening a tab. Because the apply tab decides from the JVM's local
 * weekday whether applying is open, tests pick the weekday by changing the default time zone, and
 * the teardown puts the original zone back. Successful applies move money from balance into the
 * frozen amount and show a record in review.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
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

import java.util.Calendar;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(XparkRunner.class)
public class CashActivityTest {
    /**
     * Milliseconds in one day, used for the time-zone offsets below.
     */
    private static final int DAY = 86400000;
    /**
     * Saved when the instance is built, so the zone changed by a test can be restored after it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private CashActivity activity;
    private Map<String, Object> user;

    @Before
    public void seed() {
        // A new user each test, so balances and withdrawals never carry over between tests.
        user = Store.insert("users", Store.row("userid", Store.nextId(), "balance", 500.0,
                "freezeBalance", 0.0, "payNo", "pay@test"));
        UserInfo.setUserId((String) user.get("userid"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * CashApplyFragment reads the weekday from Calendar.getInstance(), i.e. the JVM clock in the
     * default time zone, which Robolectric's clock does not reach: the test sets the local time it
     * reads by choosing a zone in which it is now midday on that weekday.
     */
    private static void today(int weekday) {
        long now = System.currentTimeMillis();
        for (int k = 0; k < 7; k++) {
            // now modulo DAY is the time since midnight UTC; adding this offset makes local time
            // exactly noon, k days later. Example: at 08:20 UTC, now modulo DAY is 30,000,000, so
            // k 0 gives 13,200,000, local noon today, and k 1 adds a day. Seven values of k cover
            // every weekday, so one always matches.
            int offset = (int) (k * DAY + DAY / 2 - now % DAY);
            TimeZone tz = new SimpleTimeZone(offset, "test");
            if (Calendar.getInstance(tz).get(Calendar.DAY_OF_WEEK) == weekday) {
                TimeZone.setDefault(tz);
                return;
            }
        }
    }

    private <T extends View> T view(Class<? extends android.support.v4.app.Fragment> cls, int id) {
        // findFragment is called through a raw class so any fragment type can be passed.
        return activity.findFragment((Class) cls).getView().findViewById(id);
    }

    private void openTab(int tab) {
        // Builds a fresh activity on every call, so views from an earlier open are no longer live.
        activity = Robolectric.buildActivity(CashActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Waits until the record fragment exists, the point from which the tests read fragments.
        waitUntil(() -> activity.findFragment(CashRecordFragment.class) != null);
    }

    private String text(Class<? extends android.support.v4.app.Fragment> cls, int id) {
        return ((TextView) view(cls, id)).getText().toString();
    }

    private void apply(String amount) {
        openTab(1);
        // Waits for the balance to load before typing, so the apply runs against the loaded
        // balance of 500.
        waitUntil(() -> text(CashApplyFragment.class, R.id.balance_tv).equals("500"));
        ((TextView) view(CashApplyFragment.class, R.id.apply_et)).setText(amount);
        view(CashApplyFragment.class, R.id.apply_btn).performClick();
    }

    @Test
    public void setPayoutAccountThenUnlockIt() {
        // Removing the account makes the account tab start empty and editable.
        user.remove("payNo");
        openTab(0);
        TextView account = view(CashAccountFragment.class, R.id.account_et);
        View save = view(CashAccountFragment.class, R.id.save_btn);
        account.setText("alipay@example.com");
        save.performClick();
        // Saving locks the field once the server has accepted the account.
        waitUntil(() -> !account.isEnabled());
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isEnabled());
        assertEquals("alipay@example.com", user.get("payNo"));

        // The edit icon unlocks both the field and the save button.
        view(CashAccountFragment.class, R.id.edit_iv).performClick();
        assertTrue(account.isEnabled());
        assertTrue(save.isEnabled());
    }

    @Test
    public void applyForWithdrawalOnFriday() {
        today(Calendar.FRIDAY);
        apply("150");
        // 500 minus the 150 applied for leaves 350 shown.
        waitUntil(() -> text(CashApplyFragment.class, R.id.balance_tv).equals("350"));
        assertEquals("提现成功!", ShadowToast.getTextOfLatestToast());
        // The applied amount is held as frozen balance until the withdrawal is handled.
        assertEquals(150.0, ((Number) user.get("freezeBalance")).doubleValue(), 0);

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The record tab lists the pending withdrawal with the account it pays to.
        RecyclerView rv = view(CashRecordFragment.class, R.id.recycleview);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null
                && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.money_tv) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("审核中", ((TextView) row.findViewById(R.id.type_tv)).getText().toString());
        assertEquals("150元", ((TextView) row.findViewById(R.id.money_tv)).getText().toString());
        assertEquals("pay@test", ((TextView) row.findViewById(R.id.account_tv)).getText().toString());
    }

    @Test
    public void underTheMinimumOrOverTheBalanceIsRefused() {
        today(Calendar.FRIDAY);
        apply("99.99");
        // Checked without waiting, so the under-100 rule is enforced before any request is sent.
        assertEquals("提现金额不得少于100元", ShadowToast.getTextOfLatestToast());
        ((TextView) view(CashApplyFragment.class, R.id.apply_et)).setText("500.01");
        // 500.01 is above the 500 balance and is refused by the server.
        view(CashApplyFragment.class, R.id.apply_btn).performClick();
        waitUntil(() -> "提现失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500.0, ((Number) user.get("balance")).doubleValue(), 0);
        // Neither attempt leaves a withdrawal row for this user.
        assertTrue(Store.findAll("withdrawals", "userid", user.get("userid")).isEmpty());
    }

    @Test
    public void applyingIsClosedOnOtherDays() {
        // On a Thursday the apply button stays disabled even after the balance loads.
        today(Calendar.THURSDAY);
        openTab(1);
        waitUntil(() -> text(CashApplyFragment.class, R.id.balance_tv).equals("500"));
        assertFalse(view(CashApplyFragment.class, R.id.apply_btn).isEnabled());
    }
}
